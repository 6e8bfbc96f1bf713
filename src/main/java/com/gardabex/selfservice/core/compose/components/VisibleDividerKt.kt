/*
 * Shows a primary-coloured divider only when visible is true; by default nothing is drawn.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VisibleDivider(modifier: Modifier = Modifier, visible: Boolean = false) {
    // Returning early emits nothing, so a hidden divider takes no space.
    if (!visible) return

    Divider(
        modifier = modifier,
        color = MaterialTheme.colors.primary,
    )
}
