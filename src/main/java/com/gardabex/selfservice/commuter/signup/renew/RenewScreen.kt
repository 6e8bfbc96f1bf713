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
import com.gardabex.selfservice.core.compose.components.ActionColumn
import com.gardabex.selfservice.core.compose.components.ComponentSize
import com.gardabex.selfservice.core.compose.components.DraggableWidth
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.ResourceStatusLine
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.SizedSwitch
import com.gardabex.selfservice.core.compose.components.VisibleDivider

@Composable
fun RenewScreen(state: CommuterRenewViewModel.CommuterState, callbacks: CommuterRenewViewModel.RenewCallbacks, isLoading: Boolean) {

    // Plain remember, not rememberSaveable: an open cancel dialog closes again after activity
    // recreation.
    var showCancelDialog by remember { mutableStateOf(false) }

    // Back goes straight to the callback, but the cancel button only asks for confirmation through
    // the dialog below.
    ScreenScaffold(onBackPressed = callbacks.onBackClick, onCancelButtonClicked = { showCancelDialog = true }) {
        ActionColumn(
            nextButtonText = R.string.gardabex_commute_renew_accordion_title,
            nextButtonContentDescription = R.string.gardabex_commute_renew_accordion_text,
            enabled = callbacks.onNextClick
        ) {
            ResourceText(resId = R.string.gardabex_commute_renew_title, modifier = Modifier.padding(top = 48.dp))
            ResourceStatusLine(
                resId = R.string.gardabex_commute_renew_text,
                modifier = Modifier.padding(start = 60.dp, top = 20.dp, end = 60.dp)
            )

            DraggableWidth(weight = 1f)

            SizedSwitch(
                isChecked = state.isAutoRenewOn,
                modifier = Modifier.padding(top = 60.dp),
                enabled = true,
                size = ComponentSize.BIG,
                onCheckedChange = callbacks.onAutoRenewChange
            )

            // The description and the price line both follow isAutoRenewOn, so flipping the switch
            // swaps both texts in the same recomposition.
            val resource = if (state.isAutoRenewOn) R.string.gardabex_commute_renew_auto_text else R.string.gardabex_commute_renew_manual_text
            FormattedLinkText(
                resId = resource,
                modifier = Modifier.padding(start = 60.dp, top = 30.dp, end = 60.dp),
                style = MaterialTheme.typography.e().copy(textAlign = TextAlign.a())
            )

            val priceResource = if (state.isAutoRenewOn) R.string.gardabex_commute_renew_auto_price else R.string.gardabex_commute_renew_manual_price
            FormattedLinkText(
                resId = priceResource,
                modifier = Modifier.padding(top = 30.dp),
                style = MaterialTheme.typography.g().copy(textAlign = TextAlign.a()),
                args = arrayOf(state.displayPrice)
            )

            DraggableWidth(weight = 1f)

            VisibleDivider(modifier = Modifier.padding(4.dp), isLoading = isLoading)

            // Dismissing only clears the flag. Confirming clears it before cancelFlow, so the
            // dialog stays closed if the screen remains shown.
            if (showCancelDialog) {
                AbortCommuteDialog(AccountType.SIGN_UP, onCancel = { showCancelDialog = false }) {
                    showCancelDialog = false
                    callbacks.cancelFlow()
                }
            }
        }
    }
}
