package com.gardabex.selfservice.core.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.q_2
import com.gardabex.selfservice.R
import y.x0_2

/**
 * Applies the colors read from the current context and the app typography, tinted with
 * [R.color.bottleGreen], to [content].
 */
@Composable
fun ScreenBackground(
    content: @Composable () -> Unit
) {
    // Throws IllegalStateException when no colors can be read from the current context.
    val colors = checkNotNull(l4.a_2.b(q_2.g().current).a())
    x0_2.a(
        colors,
        AppTheme.typography(g1.b_2.a(R.color.bottleGreen)),
        content = content
    )
}
