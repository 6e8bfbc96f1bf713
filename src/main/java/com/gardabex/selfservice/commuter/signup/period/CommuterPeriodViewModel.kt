/*
 * Backs the sign-up period step. It always reports sign-up mode and keeps an auto-renew flag that
 * starts as true. Cancel logs an analytics event and returns home, while next passes the chosen
 * period and price text to checkout.
 */
package com.gardabex.selfservice.commuter.signup.period

import com.gardabex.selfservice.commuter.common.CommuterViewModel
import app.coordinator.GlobalNavDirections
import app.mvvm.NavigationHandler

class CommuterPeriodViewModel : CommuterViewModel(), NavigationHandler {

    private var autoRenew = true

    override fun isAutoRenew(): Boolean = autoRenew

    override fun isSignUp(): Boolean = true

    override fun setAutoRenew(value: Boolean) {
        autoRenew = value
    }

    fun onCancelClick() {
        analytics.logEvent("gardabex_commuter_signup_cancel")
        val action = GlobalNavDirections.returnToHomeScreen()
        navigate(action)
    }

    fun onNextClick() {
        // Next does nothing unless a period exists and pricing has reached the Completed state, so
        // taps in any other price state are ignored.
        val period = periodSubject.value ?: return
        val priceState = priceState as? PriceState.Completed ?: return
        navigate(
            CommuterPeriodFragmentDirections.actionCommuterPeriodFragmentToCommuterCheckoutFragment(
                gardabexNumber,
                isAutoRenew(),
                period.startDate,
                period.length,
                priceState.priceText
            )
        )
    }
}
