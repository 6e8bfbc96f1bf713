/*
 * Sets system bar colours and decor-view flags on an Activity's window, with three presets the
 * caller picks from. The first two branch on the Android version: from Oreo on, the status bar is
 * transparent and UI flags are set, and below Oreo both bars are painted green. The third preset
 * sets transparent bars on every version. Each call overwrites the colours and flags set by an
 * earlier preset, so the last call wins.
 */
package com.gardabex.selfservice.util.extensions

import android.app.Activity
import android.os.Build
import androidx.core.content.ContextCompat
import com.gardabex.selfservice.R

fun Activity.applyTransparentBars(whiteNavigation : Boolean = false)
{
    val w = window

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
        w.statusBarColor = ContextCompat.getColor(w.context, android.R.color.transparent)
        // Light status and navigation bars, stable layout drawn behind the navigation bar
        w.decorView.systemUiVisibility = 8976

        // whiteNavigation only matters from Oreo on; older versions ignore it and use green for
        // both bars.
        if(whiteNavigation)
        {
            w.navigationBarColor = ContextCompat.getColor(w.context, R.color.whiteTransparent75)
        }
        else
        {
            w.navigationBarColor = ContextCompat.getColor(w.context, android.R.color.transparent)
        }

    }
    else //< Oreo
    {
        w.statusBarColor = ContextCompat.getColor(w.context, R.color.green)
        w.navigationBarColor = ContextCompat.getColor(w.context, R.color.green)
    }
}

fun Activity.applyTabbarBars()
{
    val w = window

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
        w.statusBarColor = ContextCompat.getColor(w.context, R.color.transparent)
        // Stable fullscreen layout with a light navigation bar
        w.decorView.systemUiVisibility = 1296
        w.navigationBarColor = ContextCompat.getColor(w.context, R.color.tabbarColor)

    }
    else //< Oreo
    {
        w.statusBarColor = ContextCompat.getColor(w.context, R.color.green)
        w.navigationBarColor = ContextCompat.getColor(w.context, R.color.green)
    }

}

// Transparent system bars with the layout drawn behind them
fun Activity.applyEdgeToEdgeBars()
{
    val w = window

    w.statusBarColor = ContextCompat.getColor(w.context, android.R.color.transparent)
    w.navigationBarColor = ContextCompat.getColor(w.context, android.R.color.transparent)
    w.decorView.systemUiVisibility = 1792
}
