/*
 * Draws a Drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size, and wraps that
 * bitmap as an ImageBitmap for Compose.
 */
package com.gardabex.selfservice.util.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun Drawable.toBitmap() : Bitmap
{
    // The intrinsic width and height must be positive: a drawable with no intrinsic size reports
    // -1, and createBitmap then throws.
    val bmp = Bitmap.createBitmap(
                  intrinsicWidth,
                  intrinsicHeight,
                  Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bmp)
    // The bounds are set to match the bitmap so that draw fills it exactly, and they stay changed
    // on the drawable afterwards.
    this.setBounds(
        0,
        0,
        intrinsicWidth,
        intrinsicHeight
    )
    this.draw(canvas)

    return bmp
}

fun Drawable.toImageBitmap() : ImageBitmap
{
    return this.toBitmap().asImageBitmap()
}
