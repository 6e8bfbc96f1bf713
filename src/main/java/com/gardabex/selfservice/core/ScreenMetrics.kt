/*
 * Reads the display width in pixels from the context's resources on each call.
 */
package com.gardabex.selfservice.core

import android.content.Context

class ScreenMetrics(private val context: Context) {

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels
}
