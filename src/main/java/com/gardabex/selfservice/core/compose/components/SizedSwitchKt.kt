/*
 * Draws a Material switch scaled by ComponentSize, with a primary-coloured track when checked and
 * a grey track when unchecked. State is not held here: the caller passes checked and updates it
 * from onStateChange.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.gardabex.selfservice.R

@Composable
fun SizedSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ComponentSize = ComponentSize.MEDIUM,
    onStateChange: (Boolean) -> Unit,
) {
    // Factors are relative to the default switch; for example, MEDIUM draws it 1.5 times larger
    // and SMALL leaves it unchanged.
    val scale = when (size) {
        ComponentSize.BIG -> 2f
        ComponentSize.MEDIUM -> 1.5f
        ComponentSize.SMALL -> 1f
    }

    // Scale changes only the drawing, not the measured size, so BIG and MEDIUM can draw past the
    // space the switch takes in layout.
    val sizedModifier = modifier.scale(scale)

    // Track alphas of 1 make both tracks fully opaque.
    Switch(
        checked = checked,
        onCheckedChange = { onStateChange(it) },
        modifier = sizedModifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.Unspecified,
            checkedTrackColor = MaterialTheme.colors.primary,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = Color.Unspecified,
            uncheckedTrackColor = colorResource(R.color.grey),
            uncheckedTrackAlpha = 1f,
        ),
    )
}
