/*
 * Renders the screen where the user picks one of their bizzes inside a panel, or orders a new one.
 * BizzAccordion takes everything it shows from the view model's UiState and sends every user
 * action back through ScreenCallbacks. The composables keep no state of their own: the highlighted
 * row comes only from uiState.selectedBizzIndex, and tapping a row just reports its index.
 * SelectorItem draws one row and styles it from whether that bizz can subscribe for commuter.
 */
package com.gardabex.selfservice.commuter.signup.selector

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DimmedText
import com.gardabex.selfservice.core.compose.components.LimitedText
import com.gardabex.selfservice.core.compose.components.ResourceActionButton
import com.gardabex.selfservice.core.compose.components.ResourceOutlinedButton
import com.gardabex.selfservice.core.compose.components.ResourceStatusLine
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.TextWithStyle

/**
 * Draws one row: an icon, a title and an optional one-line subtitle, a selection indicator at the
 * trailing edge, then a divider. The enabled flag decides clickability and every
 * normal-versus-grey styling choice.
 */
@Composable
private fun SelectorItem(
    @DrawableRes iconRes: Int,
    text: String,
    subtitle: String?,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The click modifier is always built but only applied when enabled, so a disabled row ignores
    // taps and onClick never fires.
    val clickModifier = Modifier.clickable(onClick = onClick)
    Column(
        modifier = Modifier
            .padding(start = 60.dp, end = 60.dp)
            .then(if (enabled) clickModifier else Modifier),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours, and the row title doubles as the
            // accessibility description.
            Icon(painter = painterResource(id = iconRes), contentDescription = text, tint = Color.Unspecified)
            Column {
                if (enabled) {
                    TextWithStyle(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.85f)
                            .padding(start = 20.dp),
                        textAlign = TextAlign.Start
                    )
                } else {
                    DimmedText(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.85f)
                            .padding(start = 20.dp),
                        textAlign = TextAlign.Start
                    )
                }
                // A null subtitle drops the line entirely. Otherwise it is cut to one line with an
                // ellipsis.
                if (subtitle != null) {
                    LimitedText(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.85f)
                            .padding(start = 20.dp),
                        enabled = enabled,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The Box takes the width left after the icon and text, and CenterEnd pins the
            // indicator to the row's trailing edge.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
                content = {
                    if (selected) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_bizz_selector_selected),
                            contentDescription = "Selected",
                            tint = Color.Unspecified
                        )
                    } else {
                        // The unselected indicator is greyed only on disabled rows. The selected
                        // one is never tinted.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_bizz_selector_unselected),
                            contentDescription = "Not selected",
                            tint = if (enabled) Color.Unspecified else colorResource(id = R.color.grey)
                        )
                    }
                }
            )
        }
        // The divider under each row follows that row's enabled state: bottle green when it can
        // subscribe, grey otherwise.
        Divider(
            color = colorResource(id = if (enabled) R.color.bottleGreen else R.color.grey)
        )
    }
}

/**
 * Lays out the bizz selection panel from UiState: title, subtext, the optional bizz list and the
 * order-new-bizz button. It forwards every interaction to the matching callback.
 */
@Composable
internal fun BizzAccordion(
    uiState: CommuterBizzSelectorViewModel.UiState,
    callbacks: CommuterBizzSelectorViewModel.ScreenCallbacks
) {
    // Back and cancel share onBackClick, so cancelling behaves exactly like going back.
    ScreenScaffold(
        onBackClick = callbacks.onBackClick,
        onCancelClick = callbacks.onBackClick
    ) {
        // -1 is the "nothing selected" value, so the panel is enabled only once some index is
        // selected. When no bizz can subscribe, null is passed instead of onNextClick, even if a
        // selection exists.
        CommuteRenewPanel(
            components = R.string.gardabex_commute_bizz_selector_accordion_title,
            components2 = R.string.gardabex_commute_bizz_selector_accordion_Text,
            enabled = uiState.selectedBizzIndex != -1,
            onButtonClick = if (uiState.anyCanSubscribe) callbacks.onNextClick else null
        ) {
            // Panel content
            ResourceText(
                id = R.string.gardabex_commute_bizz_selector_title,
                modifier = Modifier.padding(
                    bottom = 20.dp,
                    start = 60.dp,
                    end = 60.dp,
                    top = 48.dp
                )
            )
            ResourceStatusLine(
                id = R.string.gardabex_commute_bizz_selector_subtext,
                modifier = Modifier.padding(
                    bottom = 60.dp,
                    start = 60.dp,
                    end = 60.dp
                )
            )
            // Without bizzes, the top divider and the list are skipped, leaving only the texts and
            // the order button.
            if (uiState.hasBizzes) {
                // This top divider takes its colour from the first bizz, so it matches the first
                // row's own styling. firstOrNull() == true makes an empty list fall back to grey.
                Divider(
                    modifier = Modifier.padding(
                        start = 60.dp,
                        end = 60.dp,
                    ),
                    color = colorResource(id = if (uiState.bizzes.firstOrNull()?.canSubscribeForCommuter == true) R.color.bottleGreen else R.color.grey),
                )
                Column(
                    modifier = Modifier
                        .padding(bottom = 50.dp)
                ) {
                    // The same list position is both sent to onBizzSelected and compared with
                    // selectedBizzIndex, so the list order must match between state and callbacks.
                    // For example, tapping the third row sends 2, and that row shows as selected
                    // once the state returns 2. The title falls back to gardaBexNumber when
                    // reference is null.
                    uiState.bizzes.forEachIndexed { index, gardaBex ->
                        SelectorItem(
                            iconRes = callbacks.bizzIconRes(gardaBex),
                            text = gardaBex.reference ?: gardaBex.gardaBexNumber,
                            subtitle = callbacks.bizzStatusText(gardaBex),
                            enabled = gardaBex.canSubscribeForCommuter,
                            selected = index == uiState.selectedBizzIndex
                        ) {
                            callbacks.onBizzSelected(index)
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 64.dp, start = 60.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Both branches call onOrderBizzClick but swap the button style. When some bizz
                // can subscribe, it is an outlined button with the tinted icon. Otherwise it is
                // the filled action button.
                if (uiState.anyCanSubscribe) {
                    ResourceOutlinedButton(
                        textRes = R.string.gardabex_commute_bizz_selector_order_new_bizz,
                        content = SelectorComposables.addIconTintedComposable
                    ) {
                        callbacks.onOrderBizzClick()
                    }
                } else {
                    ResourceActionButton(
                        textRes = R.string.gardabex_commute_bizz_selector_order_new_bizz,
                        content = SelectorComposables.addIconComposable
                    ) {
                        callbacks.onOrderBizzClick()
                    }
                }
            }
        }
    }
}
