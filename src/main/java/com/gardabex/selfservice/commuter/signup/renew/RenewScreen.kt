/*
 * Draws the renewal-choice screen entirely from the passed state, callbacks and loading flag; the
 * only state it keeps itself is whether the cancel dialog is showing. Flipping the switch goes out
 * through a callback, and the screen changes only when a new state arrives. With the new state it
 * swaps both the explanatory text and the price text between their auto and manual resources. Back
 * and next go straight to callbacks, while cancelling needs a confirmation in the dialog first.
 */
package com.gardabex.selfservice.commuter.signup.renew

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.AbortCommuteDialog
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.ComponentSize
import com.gardabex.selfservice.core.compose.components.DraggableWidth
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.ResourceStatusLine
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.SizedSwitch
import com.gardabex.selfservice.core.compose.components.VisibleDivider

@Composable
fun RenewScreen(state: CommuterChooseRenewViewModel.CommuterState, callbacks: CommuterChooseRenewViewModel.RenewCallbacks, isLoading: Boolean) {

    // Held with remember, so it survives recomposition, but it starts again as false when the
    // composition is recreated.
    var showCancelDialog by remember { mutableStateOf(false) }

    // Cancel only opens the local dialog here; the flow itself ends only after the user confirms
    // in the dialog below.
    ScreenScaffold(onBackClick = callbacks.onBackClick, onCancelClick = { showCancelDialog = true }) {
        CommuteRenewPanel(
            components = R.string.gardabex_commute_renew_accordion_title,
            components2 = R.string.gardabex_commute_renew_accordion_text,
            onButtonClick = callbacks.onNextClick
        ) {
            ResourceText(id = R.string.gardabex_commute_renew_title, modifier = Modifier.padding(top = 48.dp))
            ResourceStatusLine(
                id = R.string.gardabex_commute_renew_text,
                modifier = Modifier.padding(start = 60.dp, top = 20.dp, end = 60.dp)
            )

            DraggableWidth(weight = 1f)

            // The switch shows state.autoRenewOn rather than a value of its own, so a flip appears
            // only after onAutoRenewChange leads to new state being passed back in.
            SizedSwitch(
                checked = state.autoRenewOn,
                modifier = Modifier.padding(top = 60.dp),
                enabled = true,
                size = ComponentSize.BIG,
                onStateChange = callbacks.onAutoRenewChange
            )

            // Picks the explanation by the same flag as the switch: with autoRenewOn true the auto
            // text is shown, with false the manual one.
            val resource = if (state.autoRenewOn) R.string.gardabex_commute_renew_auto_text else R.string.gardabex_commute_renew_manual_text
            FormattedLinkText(
                textId = resource,
                modifier = Modifier.padding(start = 60.dp, top = 30.dp, end = 60.dp),
                textStyle = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Center)
            )

            // The price resource follows the same flag, and displayPrice is passed as the only
            // format argument to whichever string is chosen.
            val priceResource = if (state.autoRenewOn) R.string.gardabex_commute_renew_auto_price else R.string.gardabex_commute_renew_manual_price
            FormattedLinkText(
                textId = priceResource,
                modifier = Modifier.padding(top = 30.dp),
                textStyle = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
                args = arrayOf(state.displayPrice)
            )

            DraggableWidth(weight = 1f)

            // Its visibility is tied directly to isLoading, so it shows only while a load is in
            // progress.
            VisibleDivider(modifier = Modifier.padding(4.dp), visible = isLoading)

            if (showCancelDialog) {
                // Dismissing just hides the dialog, while confirming hides it first and then calls
                // cancelFlow.
                AbortCommuteDialog(AccountType.SIGN_UP, onDismiss = { showCancelDialog = false }) {
                    showCancelDialog = false
                    callbacks.cancelFlow()
                }
            }
        }
    }
}
