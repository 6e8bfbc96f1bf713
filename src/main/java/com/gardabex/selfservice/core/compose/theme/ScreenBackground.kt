package com.gardabex.selfservice.core.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.gardabex.selfservice.R
import com.google.android.material.color.MaterialColors

/**
 * Applies the colors read from the current context and the app typography, tinted with
 * [R.color.bottleGreen], to [content].
 */
@Composable
fun ScreenBackground(
    content: @Composable () -> Unit
) {
    // Throws IllegalArgumentException when the current context's theme does not set these colors.
    val context = LocalContext.current
    val color = { attr: Int -> Color(MaterialColors.getColor(context, attr, "ScreenBackground")) }
    val colors = lightColors(
        primary = color(R.attr.colorPrimary),
        secondary = color(R.attr.colorSecondary),
        error = color(R.attr.colorError)
    )
    MaterialTheme(
        colors,
        AppTheme.typography(colorResource(R.color.bottleGreen)),
        content = content
    )
}
