/*
 * Renders CheckoutScreen with a sample masked card number, default actions and the divider hidden.
 */
package com.gardabex.selfservice.commuter.signup.checkout

import androidx.compose.runtime.Composable

private object CheckoutComposables {
	@Composable
	fun Preview() {
		CheckoutScreen(
			CommuterCheckoutViewModel.CheckoutState(cardNumber = "**** 1234"),
			CommuterCheckoutViewModel.CheckoutActions(),
			false
		)
	}
}
