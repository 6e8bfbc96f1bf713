/*
 * Compose modifiers that add bottom or top padding sized from counters in CounterHolder; each
 * counter is treated as a pixel value and turned into dp with the current density.
 */
package com.gardabex.selfservice.util.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import com.gardabex.selfservice.core.CounterHolder

fun Modifier.addBottomSpacing(): Modifier = composed {
    // composed is needed because LocalDensity can only be read inside composition.
    val density = LocalDensity.current

    padding(bottom = with(density) { CounterHolder.activeCount.toDp() })
}

fun Modifier.addTopSpacing(): Modifier = composed {
    val density = LocalDensity.current
    this.padding(top = with(density) { CounterHolder.pendingCount.toDp() })
}
