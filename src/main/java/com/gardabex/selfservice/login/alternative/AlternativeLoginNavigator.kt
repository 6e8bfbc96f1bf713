/*
 * Opens AlternativeLoginActivity through the animated start helper, not the transition helper used
 * for LoginActivity.
 */
package com.gardabex.selfservice.login.alternative

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithAnimation

fun start(activity: Activity) {
    activity.startActivityWithAnimation(Intent(activity, AlternativeLoginActivity::class.java))
}
