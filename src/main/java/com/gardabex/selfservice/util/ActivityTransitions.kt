package com.gardabex.selfservice.util

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import com.gardabex.selfservice.R

/**
 * Starts [intent] with the default window animation.
 */
fun Activity.startActivityDefault(intent: Intent) {
    startActivity(intent)
}

/**
 * The new screen fades in over the old one, which fades out.
 */
fun Activity.startActivityWithFade(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}

/**
 * The new screen slides in from the right while the old one slides out to the left. With a
 * [requestCode] the screen is started for a result.
 */
fun Activity.startActivitySlideFromRight(intent: Intent, requestCode: Int? = null) {
    if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

/**
 * The new screen slides up from the bottom; its exit slides down (slide_down_and_fade).
 */
fun Activity.startActivitySlideUp(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.fade_out)
}

/**
 * The new screen slides in from the right over the fading old one; the started screen plays the
 * matching exit (fade_in, slide_out_right) when it closes.
 */
fun Activity.startActivityWithAnimation(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
}

/**
 * Starts [intent] with the activity scene transition of the window (finishAfterTransition plays it
 * back).
 */
fun Activity.startActivityWithTransition(intent: Intent) {
    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
}
