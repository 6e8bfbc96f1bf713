/*
 * Starts MainActivity with a fade as the only activity of a fresh task, since NEW_TASK with
 * CLEAR_TASK discards the task's existing activities.
 */
package com.gardabex.selfservice.main

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

fun launchMainActivity(activity: Activity) {
    activity.startActivityWithFade(
        Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    )
}
