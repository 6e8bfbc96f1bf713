/*
 * Receives a MotionLayout and the state id that setTransitionListener forwards when a transition
 * completes.
 */
package com.gardabex.selfservice.util.binding

import androidx.constraintlayout.motion.widget.MotionLayout

interface TransitionListener {
	fun onTransitionChanged(
		layout: MotionLayout,
		startId: Int)
}
