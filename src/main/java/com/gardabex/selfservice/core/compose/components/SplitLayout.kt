/*
 * Layout helper that places one content at the start and another at the end of a vertically
 * centred row, adding 8dp of vertical padding after the caller's modifier.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SplitLayout {
    @Composable
    fun SplitRow(
        leftContent: @Composable () -> Unit,
        rightContent: @Composable () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftContent()
            // The weighted spacer fills whatever width the two contents leave, pushing
            // rightContent to the end of the row.
            Spacer(Modifier.weight(1f))
            rightContent()
        }
    }
}
