/*
 * Starts the edit-profile host activity from a caller activity, passing no extras.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.app.Activity
import android.content.Intent

/**
 * Launches [EditProfileHostActivity]
 */
fun launch(activity: Activity) {
    val intent = Intent(activity, EditProfileHostActivity::class.java)
    activity.startActivity(intent)
}
