/*
 * Keeps the auto-renew choice for an admin renewal flow and moves the user onward from it.
 * onManualCheckout needs both a current period and a completed price state, logs an event, then
 * opens checkout with them; onManualCancel logs and returns home.
 */
package com.gardabex.selfservice.commuter.admin.renew

import com.gardabex.selfservice.commuter.common.CommuterViewModel
import app.coordinator.GlobalNavDirections
import app.mvvm.NavigationHandler

class CommuterAdminRenewFragment : CommuterViewModel(), NavigationHandler {

    override fun isSignUp(): Boolean = false

    /**
     * Starts false; only setAutoRenew changes it, and checkout reads it through isAutoRenew.
     */
    private var autoRenew = false

    override fun isAutoRenew(): Boolean = autoRenew

    override fun setAutoRenew(isAutoRenew: Boolean) {
        autoRenew = isAutoRenew
    }

    fun onManualCheckout() {
        // Either guard returns without logging or navigating.
        val period = periodSubject.value ?: return
        val priceState = priceState as? PriceState.Completed ?: return

        analytics.logEvent("view_commuter_admin_manual_checkout")

        navigate(CommuterAdminManualFragmentDirections.actionCommuterAdminManualFragmentToCommuterAdminCheckoutFragment(
            gardabexNumber,
            period.startDate,
            period.length,
            priceState.priceText,
            isAutoRenew(),
            false
        ))
    }

    fun onManualCancel() {
        analytics.logEvent("gardabex_commuter_admin_manual_cancel")
        navigate(GlobalNavDirections.returnToHomeScreen())
    }
}
