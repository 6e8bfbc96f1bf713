/*
 * Draws the admin commute renewal screen from view model state and callbacks, without holding
 * business state itself. RenewScreen builds the period labels and price texts from commuterState,
 * shows the dates and price section, and shows an optional auto-renew toggle and a terms checkbox.
 * The next button is gated by uiState. The only local state is whether the abort dialog is open.
 * User actions go straight to the callbacks, and the cancel callback fires only after the dialog
 * is confirmed.
 */
package com.gardabex.selfservice.commuter.admin.renew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.AbortCommuteDialog
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.AutoRenewToggle
import com.gardabex.selfservice.core.compose.components.BodyText
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DatesPriceSection
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.PeriodSectionLabels
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.StatusLine
import com.gardabex.selfservice.core.compose.components.VisibleDivider

/**
 * hasPendingTerminations is tri-state: null hides the toggle, and true or false sets whether it is
 * checked.
 */
@Composable
fun RenewScreen(
    commuterState: CommuterRenewViewModel.CommuterState,
    uiState: CommuterRenewViewModel.UiState,
    callbacks: CommuterRenewViewModel.CommuterCallbacks,
    title: String,
    subtitle: String,
    hasPendingTerminations: Boolean?,
) {
    // remember keeps this across recompositions only, so the dialog closes if the composable
    // leaves composition.
    var showDialog by remember { mutableStateOf(false) }

    ScreenScaffold(
        onBackClick = callbacks.onBackClick,
        onCancelClick = { showDialog = !showDialog },
    ) {
        Box {
            // The button needs all three conditions: isButtonEnabled and isTermsAgreed true but
            // isLoading true still disables it. In the labels, the price text uses a period length
            // of 0 when there is no period, and priceSubtext is built only when both cardType and
            // maskedCardNumber are non-null, otherwise it stays null.
            CommuteRenewPanel(
                enabled = uiState.isButtonEnabled && uiState.isTermsAgreed && !uiState.isLoading,
                onButtonClick = callbacks.onNextClick,
                content = {
                    BodyText(text = title, modifier = Modifier.padding(top = 48.dp))
                    StatusLine(text = subtitle, modifier = Modifier.padding(horizontal = 40.dp).padding(top = 24.dp))

                    val labels = PeriodSectionLabels(
                        start = stringResource(R.string.gardabex_commute_admin_start_date),
                        end = stringResource(R.string.gardabex_commute_admin_end_date),
                        autoRenew = stringResource(R.string.gardabex_commute_admin_auto_renew),
                        priceText = stringResource(
                            R.string.gardabex_commute_admin_price_manual,
                            commuterState.period?.length ?: 0
                        ),
                        priceSubtext = if (commuterState.cardType != null && commuterState.maskedCardNumber != null)
                            stringResource(
                                R.string.gardabex_commute_admin_price_subtext,
                                commuterState.cardType,
                                commuterState.maskedCardNumber,
                            )
                        else null,
                    )

                    DatesPriceSection(
                        header = RenewPlaceholders.periodTitleContent,
                        labels = labels,
                        startDate = commuterState.startDateText,
                        endDate = commuterState.endDateText,
                        price = commuterState.price,
                        autoRenewEnabled = hasPendingTerminations ?: false,
                        autoRenewDate = commuterState.nextStartDate,
                        modifier = Modifier.padding(start = 40.dp, top = 40.dp, end = 40.dp),
                    )

                    if (hasPendingTerminations != null) {
                        // Shown only for a non-null flag, with checked mirroring it.
                        // DatesPriceSection gets the same flag as autoRenewEnabled, with null read
                        // as false.
                        AutoRenewToggle(
                            enabled = true,
                            checked = hasPendingTerminations,
                            onAutoRenewChange = callbacks.onAutoRenewChanged,
                        )
                    }

                    TermsCheckbox(
                        checked = uiState.isTermsAgreed,
                        onCheckedChange = callbacks.onTermsAgreed,
                    )
                },
            )

            // The divider is shown only while loading, the same time the next button is disabled.
            VisibleDivider(visible = uiState.isLoading)

            if (showDialog) {
                // Confirm closes the dialog before calling onCancelClick. Dismiss only closes it,
                // so the flow stays open.
                AbortCommuteDialog(
                    type = AccountType.ADMIN,
                    onDismiss = { showDialog = false },
                    onConfirm = { showDialog = false; callbacks.onCancelClick() },
                )
            }
        }
    }
}

/**
 * Stateless: checked comes from uiState.isTermsAgreed, and each toggle goes to the callback, so
 * the box moves only when the view model updates that flag.
 */
@Composable
private fun TermsCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 32.dp, end = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checked colour uses the theme primary; the other checkbox colours keep their
        // defaults.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(end = 8.dp),
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary),
        )

        // The terms text sits beside the box, but tapping the text does not toggle the checkbox.
        FormattedLinkText(
            textId = R.string.gardabex_commute_checkout_terms,
            textStyle = MaterialTheme.typography.body2,
        )
    }
}
