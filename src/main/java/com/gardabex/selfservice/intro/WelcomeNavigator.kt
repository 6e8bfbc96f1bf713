/*
 * Opens the welcome screen, either on top of the current task or as the only screen in a new one.
 */
package com.gardabex.selfservice.intro

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

/**
 * Uses plain startActivity; WelcomeActivity sets its own fade in onCreate.
 */
fun startWelcome(activity: Activity) =

    activity.startActivity(Intent(activity, WelcomeActivity::class.java))

/**
 * Clears the existing task, so back from the welcome screen does not return to earlier screens.
 */
fun startWelcomeClearingTask(activity: Activity) =

    activity.startActivityWithFade(Intent(activity, WelcomeActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
