/*
 * Launches LoginActivity from any activity through the shared transition helper.
 */
package com.gardabex.selfservice.login

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithTransition

fun start(activity: Activity) {
    activity.startActivityWithTransition(Intent(activity, LoginActivity::class.java))
}
