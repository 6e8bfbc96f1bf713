/*
 * Gives empty repeat and start callbacks, so subclasses need to implement only onAnimationEnd.
 */
package com.gardabex.selfservice.util

import android.view.animation.Animation

abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
