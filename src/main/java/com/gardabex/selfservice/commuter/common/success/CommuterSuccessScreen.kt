/*
 * Composable success screen that closes a commuter flow. It stacks a checkmark, a title, a message
 * built from the view model's state, a subtext and a close button in a horizontally centred
 * column. Back presses and the button both call onCloseClick.
 */
package com.gardabex.selfservice.commuter.common.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.ResourceHeadline
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.StatusAnnotated
import com.gardabex.selfservice.core.compose.components.ResourceActionButton
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.withHtml

@Composable
fun CommuterSuccessScreen(
    state: CommuterSuccessViewModel.CommuterState,
    onCloseClick: () -> Unit
) {
    // Back navigation closes the screen the same way as the close button
    BackHandler { onCloseClick() }
    ScreenScaffold {
        Column(
            modifier = Modifier.padding(horizontal = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_checkmark_green),
                contentDescription = "",
                modifier = Modifier.padding(top = 96.dp)
            )
            ResourceHeadline(
                id = R.string.gardabex_commute_confirmation_title,
                modifier = Modifier.padding(bottom = 36.dp)
            )
            // The auto-renew message is formatted with the vehicle name, bizzName and period start
            // only. The manual message adds periodEnd as a fourth argument, so each string
            // resource has to match its own argument count.
            val text = if (state.isAutoRenew) {
                stringResource(
                    R.string.gardabex_commute_confirmation_auto_text,
                    state.vehicleName,
                    state.bizzName,
                    state.periodStart
                )
            } else {
                stringResource(
                    R.string.gardabex_commute_confirmation_manual_text,
                    state.vehicleName,
                    state.bizzName,
                    state.periodStart,
                    state.periodEnd
                )
            }
            // withHtml is applied after stringResource has inserted the arguments, so it works on
            // the whole text, state values included.
            StatusAnnotated(text = text.withHtml(), modifier = Modifier.padding(top = 16.dp))
            // This spacer and the one after the subtext have equal weights, so they split any
            // leftover column height evenly and keep the subtext halfway between the message and
            // the button.
            Spacer(Modifier.weight(1f))
            ResourceText(id = R.string.gardabex_commute_confirmation_subtext)
            Spacer(Modifier.weight(1f))
            // As the last child, after the second spacer, the button sits at the bottom of the
            // column, with 64 dp of padding below it.
            ResourceActionButton(
                textRes = R.string.gardabex_commute_confirmation_close_button,
                modifier = Modifier.padding(bottom = 64.dp),
                onClick = onCloseClick
            )
        }
    }
}
