/*
 * Adds a spacer to a Column that first takes its share of free space by weight, records the height
 * it was laid out at, and from then on keeps that height fixed. A remembered state starts at a
 * negative sentinel. The layout modifier reports every measure, but only the first report is
 * stored. Storing it causes recomposition onto the fixed-height branch, so later changes in free
 * space no longer resize the spacer.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.DraggableWidth(
    weight: Float,
) {
    // Because the state is remembered, the first height it records survives recompositions for as
    // long as this composable stays in the composition.
    val width = remember {
        mutableStateOf(UnsetWidth)
    }

    // Uses the weight until the first measure, then keeps the measured height fixed.
    Spacer(
        modifier = if (width.getWidth() == UnsetWidth) {
            Modifier.weight(weight)
        } else {
            Modifier.height(width.getWidth())
        }.applyLayout { _, newWidth ->
            if (width.getWidth() == UnsetWidth) {
                // The second lambda parameter is the measured height, so the stored value is a
                // height despite its names.
                width.setWidth(newWidth)
            }
        },
    )
}

private fun Modifier.applyLayout(
    onResize: (Dp, Dp) -> Unit,
) = this.layout { measureable, constraints ->
    val placeable = measureable.measure(constraints)

    // Runs on every measure pass, before placement.
    onResize(placeable.width.toDp(), placeable.height.toDp())

    layout(placeable.width, placeable.height) {
        placeable.placeRelative(x = 0, y = 0)
    }
}

private fun MutableState<Dp>.getWidth(): Dp { return this.value }
private fun MutableState<Dp>.setWidth(newWidth: Dp) { this.value = newWidth }

/**
 * Measured sizes are never negative, so this value shows that nothing has been measured yet.
 */
private val UnsetWidth = Dp(-1f)
