/*
 * Builds a screen frame: a Column with top and bottom spacing that stacks a top bar above the
 * content and clips anything drawn outside its bounds. ScreenScaffold fills the top-bar slot with
 * TopBar and passes its back and cancel callbacks through unchanged. ScaffoldLayout accepts any
 * top-bar composable.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import com.gardabex.selfservice.util.extensions.addBottomSpacing
import com.gardabex.selfservice.util.extensions.addTopSpacing

@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    ScaffoldLayout(
        modifier = modifier,
        topBar = {
            TopBar(
                onBackClick = onBackClick,
                onCancelClick = onCancelClick,
            )
        },
        content = content
    )
}

@Composable
fun ScaffoldLayout(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // clipToBounds comes after the spacing modifiers in the chain, so it clips to the bounds those
    // modifiers leave.
    Column(modifier.background(Color.Unspecified).addTopSpacing().addBottomSpacing().clipToBounds()) {
        // Emitted first, so the bar sits above the content in the column.
        topBar()
        content()
    }
}
