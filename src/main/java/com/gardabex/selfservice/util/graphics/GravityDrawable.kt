/*
 * Draws a wrapped drawable shifted toward one edge of the canvas. The gravity constant picks the
 * edge. draw moves the canvas by half the canvas size minus half the intrinsic size, then draws
 * the wrapped drawable. It then restores the canvas, so the shift does not carry over into later
 * drawing on it.
 */
package com.gardabex.selfservice.util.graphics

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

@SuppressLint("RestrictedApi")
class GravityDrawable(d: Drawable, private val gravity: Int) : DrawableWrapperCompat(d) {
    override fun draw(canvas: Canvas) {
        val canvasHalfHeight = canvas.height / 2
        val canvasHalfWidth = canvas.width / 2

        val delegateIntrinsicHeight = intrinsicHeight / 2
        val delegateIntrinsicWidth = intrinsicWidth / 2

        canvas.save()
        // Only a value equal to exactly TOP, BOTTOM, START or END moves the drawing, so combined
        // flags such as TOP or START leave it unshifted. Example: a canvas height of 100 and an
        // intrinsic height of 20 give TOP a shift of -50 + 10 = -40.
        when (gravity) {
            Gravity.TOP -> canvas.translate(0f, (-canvasHalfHeight + delegateIntrinsicHeight).toFloat())
            Gravity.BOTTOM -> canvas.translate(0f, (canvasHalfHeight - delegateIntrinsicHeight).toFloat())

            Gravity.START -> canvas.translate((-canvasHalfWidth + delegateIntrinsicWidth).toFloat(), 0f)

            Gravity.END -> canvas.translate((canvasHalfWidth - delegateIntrinsicWidth).toFloat(), 0f)
        }
        drawable?.draw(canvas)
        canvas.restore()
    }
}
