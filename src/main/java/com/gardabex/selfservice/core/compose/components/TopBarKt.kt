/*
 * Renders a white app bar with a section header title. It shows a back button only when a back
 * callback is given. The right side holds either a cancel button or a disabled placeholder button.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.background
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.gardabex.selfservice.R

@Composable
fun TopBar(
    onBackClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
) {
    TopAppBar(
        title = DetailComposables.sectionHeader,
        modifier = Modifier.background(colorResource(R.color.white)),
        navigationIcon = {
            onBackClick?.let {
                // When onBackClick is null, nothing is emitted in the navigation slot.
                IconButton(
                    onClick = it,
                    content = DetailComposables.backIcon,
                )
            }
        },
        actions = {
            if (onCancelClick != null) {
                IconButton(
                    onClick = onCancelClick,
                    content = DetailComposables.cancelIcon,
                )
            } else {
                // With no cancel callback, a disabled button with empty content still fills the
                // actions slot, so that space stays taken.
                IconButton(
                    onClick = {},
                    enabled = false,
                    content = DetailComposables.emptyContent,
                )
            }
        },
        backgroundColor = colorResource(R.color.white),
    )
}
