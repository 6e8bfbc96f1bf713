/*
 * Composable building blocks for a screen layout with a bottom panel, and the buttons it uses.
 * CommuteRenewPanel stacks three layers: the caller's content in a full-size column, an optional
 * dark translucent overlay, and a bottom panel. The panel holds an optional header, an optional
 * progress spinner and an optional filled button made with ResourceActionButton. Whether the
 * overlay shows is kept in local remembered state; the header's callback flips it and tapping the
 * overlay clears it. ResourceOutlinedButton resolves its string resource and hands off to
 * OutlinedTextButton, so both outlined variants look the same, and the filled and outlined buttons
 * both use 20 dp rounded corners and grey when disabled.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.theme.outlinedButtonLabelStyle
import com.gardabex.selfservice.core.compose.theme.outlinedButtonTextStyle
import com.gardabex.selfservice.core.compose.theme.primaryButtonLabelStyle
import com.gardabex.selfservice.core.compose.theme.primaryButtonTextStyle

/**
 * The outer Box draws its children in the order they are declared, so the panel comes last and
 * sits on top, held at the bottom edge by BottomCenter alignment. The header shows only when both
 * components and components2 are non-null, and the button only when onButtonClick is non-null;
 * components3 is the button's label resource.
 */
@Composable
fun CommuteRenewPanel(
    visible: Boolean = true,
    @StringRes components: Int? = null,
    @StringRes components2: Int? = null,
    @StringRes components3: Int = R.string.gardabex_commute_renew_next_button,
    enabled: Boolean = true,
    onButtonClick: (() -> Unit)? = null,
    showLoadingIndicator: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(contentAlignment = Alignment.BottomCenter) {
        // This state belongs to this composable, so it starts as false and resets whenever
        // CommuteRenewPanel leaves composition.
        var showPlaceholder by remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = (if (visible) {
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                } else {
                    Modifier.fillMaxSize()
                }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
                // The bottom panel is drawn over the end of this column, so the extra 160 dp lets
                // the last content scroll clear of it.
                Spacer(modifier = Modifier.padding(bottom = 160.dp))
            }
        }

        // The overlay covers the whole screen at 15% opacity. Because it is clickable it takes
        // taps that would otherwise reach the content below, and a tap sets showPlaceholder back
        // to false.
        if (showPlaceholder) {
            Surface(
                modifier = Modifier.alpha(0.15f).clickable { showPlaceholder = false }.fillMaxSize(),
                color = Color.Black
            ) { }
        }

        // The panel is declared after the overlay, so it stays above the overlay and can still be
        // used while the overlay shows.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                // Swallow clicks on the panel background without a ripple
                .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = { })
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (components != null && components2 != null) {
                ExpandableHeader(
                    components,
                    components2,
                    Modifier.padding(bottom = 24.dp),
                    showPlaceholder
                ) {
                    // The header gets the current showPlaceholder value along with this toggle, so
                    // repeated taps turn the overlay on and off in turn.
                    showPlaceholder = !showPlaceholder
                }
            }

            // The spinner neither replaces nor disables the button, so both can show at once; the
            // button's state depends only on enabled.
            if (showLoadingIndicator) {
                CircularProgressIndicator(modifier = Modifier.padding(bottom = 20.dp))
            }

            onButtonClick?.let {
                // PaddingValues(66.dp, 12.dp) means 66 dp on each side and 12 dp above and below,
                // inside the button's fixed size.
                ResourceActionButton(
                    textRes = components3,
                    enabled = enabled,
                    padding = PaddingValues(66.dp, 12.dp),
                    onClick = { it() },
                )
            }
        }
    }
}


@Composable
fun ResourceActionButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    padding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
) {

    // The size is applied after the caller's modifier, which fixes the button at 40 by 180 dp.
    // With the 66 dp side padding from CommuteRenewPanel, 180 − 2 × 66 leaves 48 dp of width for
    // the label.
    val modifierFinal = modifier.height(40.dp).width(180.dp)

    Button(
        onClick = onClick,
        modifier = modifierFinal,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 16.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = Color.White,
            disabledBackgroundColor = colorResource(R.color.grey),
            disabledContentColor = Color.White
        ),
        contentPadding = padding,
    ) {
        // Any optional content, such as an icon, is placed before the label in the button's row.
        content?.invoke()

        Text(
            stringResource(textRes),
            style = primaryButtonLabelStyle(primaryButtonTextStyle(MaterialTheme.typography.button))
        )
    }
}

@Composable
fun ResourceOutlinedButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // stringResource is read during composition, so the label follows the current configuration,
    // such as the locale.
    OutlinedTextButton(stringResource(textRes), modifier, enabled, content, onClick)
}

@Composable
fun OutlinedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {

    // This adds 6 dp above and below the button, after whatever the caller's modifier already
    // does.
    val modifierFinal = modifier.padding(vertical = 6.dp)

    OutlinedButton(
        onClick = onClick,
        modifier = modifierFinal,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(
            1.dp,
            if (enabled) MaterialTheme.colors.primary else colorResource(R.color.grey)
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent
        ),
    ) {
        content?.invoke()

        // The text color changes with enabled in the same way the border does: black with a
        // primary border, or the disabledText color with a grey border.
        Text(
            text,
            color = if (enabled) Color.Black else colorResource(R.color.disabledText),
            textAlign = TextAlign.Center,
            style = outlinedButtonLabelStyle(outlinedButtonTextStyle(MaterialTheme.typography.body2))
        )
    }
}
