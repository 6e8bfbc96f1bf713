/*
 * Opens the intro screen from the given activity using the shared fade transition.
 */
package com.gardabex.selfservice.intro

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

fun startIntro(activity: Activity) =

    activity.startActivityWithFade(Intent(activity, IntroActivity::class.java))
