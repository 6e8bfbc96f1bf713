/*
 * Turns color resource ids into color ints through the held Context.
 */
package com.gardabex.selfservice.util

import android.content.Context

class ColorResolver(private val context: Context) {
    fun getColor(id: Int): Int {
        return context.getColor(id)
    }
}
