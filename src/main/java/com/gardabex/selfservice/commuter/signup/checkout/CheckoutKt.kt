/*
 * Lays out the commuter checkout screen: a scaffold with back and cancel, then a panel whose
 * button moves the flow forward. The panel holds the business type, vehicle, period and price
 * sections and a terms checkbox. Every shown value comes from CheckoutState, and every user action
 * goes out through the CheckoutActions callbacks. The only state kept here is whether the abort
 * dialog is open. Cancel opens that dialog, and confirming it closes the dialog before calling
 * cancelFlow.
 */
package com.gardabex.selfservice.commuter.signup.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.AbortCommuteDialog
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DatesPriceSection
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.InfoText
import com.gardabex.selfservice.core.compose.components.PeriodSectionLabels
import com.gardabex.selfservice.core.compose.components.ResourceHeadline
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.SectionCard
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.LabeledRow
import com.gardabex.selfservice.core.compose.components.VisibleDivider

@Composable
fun CheckoutScreen(
	state: CommuterCheckoutViewModel.CheckoutState,
	callbacks: CommuterCheckoutViewModel.CheckoutActions,
	dividerVisible: Boolean
) {
	// Local dialog visibility state
	val showDialog = remember { mutableStateOf(false) }
	// Cancel only opens the abort dialog; the flow is cancelled later, and only from the dialog's
	// confirm action.
	ScreenScaffold(
		onBackClick = callbacks.onBackClick,
		onCancelClick = { showDialog.value = true },
	) {
		Box {
			VisibleDivider(visible = dividerVisible)
			// The next button is enabled only when terms are agreed and the divider is hidden; for
			// example, agreedToTerms true with dividerVisible true keeps it disabled.
			CommuteRenewPanel(
				enabled = state.agreedToTerms && !dividerVisible,
				onButtonClick = callbacks.onNextClick,
			) {
				ResourceHeadline(R.string.gardabex_commute_checkout_title, modifier = Modifier.padding(top = 48.dp))
				ResourceText(
					R.string.gardabex_commute_checkout_text,
					modifier = Modifier.padding(start = 40.dp, top = 24.dp, end = 40.dp)
				)
				Column(
					modifier = Modifier
						.padding(start = 40.dp, top = 40.dp, end = 40.dp),
					horizontalAlignment = Alignment.CenterHorizontally) {
					SectionCard(R.string.gardabex_commute_checkout_bizz_title) {
						InfoText(state.bizzType, modifier = Modifier.padding(vertical = 8.dp))
					}
					SectionCard(
						titleRes = R.string.gardabex_commute_checkout_vehicle_title,
						modifier = Modifier.padding(top = 32.dp),
					) {
						Row(modifier = Modifier.padding(vertical = 8.dp)) {
							InfoText(state.carModel)
							// The weighted spacer takes the free width, so the licence plate sits
							// at the far end of the row from the car model.
							Spacer(modifier = Modifier.weight(1.0f))
							InfoText(state.licensePlate)
						}
					}
					// The price subtext is passed as null unless both autoRenewPeriod and
					// periodPrice are non-null; otherwise both values are formatted into it.
					DatesPriceSection(
						{ LabeledRow(stringResource(id = R.string.gardabex_commute_checkout_period_title)) {} },
						PeriodSectionLabels(
							stringResource(id = R.string.gardabex_commute_checkout_period_start),
							stringResource(id = R.string.gardabex_commute_checkout_period_end),
							stringResource(id = R.string.gardabex_commute_checkout_period_autorenew),
							stringResource(id = R.string.gardabex_commute_checkout_period_price, state.periodPrice),
							if (state.autoRenewPeriod == null || state.periodPrice == null) null
							else stringResource(
								id = R.string.gardabex_commute_checkout_period_price_subtext,
								state.autoRenewPeriod,
								state.periodPrice
							)
						),
						state.periodStart,
						state.periodEnd,
						state.periodPrice,
						state.isAutoRenew,
						state.autoRenewsOn,
						modifier = Modifier.padding(top = 32.dp)
					)
					Row(modifier = Modifier.padding(top = 32.dp), verticalAlignment = Alignment.CenterVertically) {
						// The checkbox keeps no state of its own: a tap goes to setAgreedToTerms,
						// and the tick changes only when the caller passes in a new state.
						Checkbox(
							checked = state.agreedToTerms,
							onCheckedChange = callbacks.setAgreedToTerms,
							colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
						)
						Spacer(modifier = Modifier.width(8.dp))
						FormattedLinkText(
							textId = R.string.gardabex_commute_checkout_terms,
							textStyle = MaterialTheme.typography.body2
						)
					}
				}
				// Takes up whatever space is left below the form content.
				Spacer(modifier = Modifier.weight(1.0f))
				if (showDialog.value) {
					// Dismiss only hides the dialog, while confirm hides it first and then calls
					// cancelFlow.
					AbortCommuteDialog(
						onDismiss = { showDialog.value = false },
						onConfirm = { showDialog.value = false; callbacks.cancelFlow() },
						type = AccountType.SIGN_UP
					)
				}
			}
		}

	}
}
