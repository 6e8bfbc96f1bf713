/*
 * Starts the sign-up initial screen from the given activity with an explicit intent.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.content.Intent

fun startSignUpInitial(activity: Activity) {
    activity.startActivity(Intent(activity, SignUpInitialActivity::class.java))
}
