/*
 * Starts an order flow from an order state and a commuter flag passed in the intent. The values go
 * to GardaBexInitiateOrderViewModel, with the state carried as the enum's name string. When the
 * view model reports the start, this activity opens BizzOrderHostActivity with the state mapped
 * back to the enum and closes itself.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.GardabexInitiateOrderActivityBinding
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderHostActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.BizzOrderState
import viewmodel.ViewModelActivity

@SplashRequired
class GardaBexInitiateOrderActivity :
    ViewModelActivity<GardaBexInitiateOrderViewModel, GardabexInitiateOrderActivityBinding>(),
    GardaBexInitiateOrderViewModel.OrderStartListener {

    companion object {
        private const val BIZZ_ORDER_STATE = "bizz_order_state"
        private const val BIZZ_ORDER_IS_FOR_COMMUTER = "bizz_order_is_for_commuter"

        /**
         * The state travels as its enum name because a String extra holds it; the defaults
         * describe a new order that is not for a commuter.
         */
        fun createIntent(
            parent: Activity,
            bizzOrderState: BizzOrderState = BizzOrderState.NEW_ORDER,
            isForCommuter: Boolean = false
        ): Intent {
            return Intent(parent, GardaBexInitiateOrderActivity::class.java)
                .putExtra(BIZZ_ORDER_STATE, bizzOrderState.name)
                .putExtra(BIZZ_ORDER_IS_FOR_COMMUTER, isForCommuter)
        }
    }

    override fun onOrderStarted() {
        // The view model keeps the state as a String, so it is matched against enum names;
        // "REPLACEMENT" gives REPLACEMENT, while "NEW_ORDER" or any unknown string gives
        // NEW_ORDER.
        val bizzOrderState: BizzOrderState = when (viewModel.bizzOrderState) {
            BizzOrderState.REPLACEMENT.name -> BizzOrderState.REPLACEMENT
            BizzOrderState.SIGNUP_ORDER.name -> BizzOrderState.SIGNUP_ORDER
            else -> BizzOrderState.NEW_ORDER
        }

        startActivity(BizzOrderHostActivity.createIntent(this, bizzOrderState))
        // Finishing after the start takes this screen off the back stack behind the host activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
                initViewModel(
                    R.layout.gardabex_initiate_order_activity,
                    BR.viewModel
                ) {
                    // A missing state extra falls back to the NEW_ORDER name, and a missing
                    // commuter flag falls back to false.
                    GardaBexInitiateOrderViewModel(
                        intent.getStringExtra(BIZZ_ORDER_STATE)
                            ?: BizzOrderState.NEW_ORDER.name,
                        intent.getBooleanExtra(BIZZ_ORDER_IS_FOR_COMMUTER, false)
                    )
                }
        }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        if (isViewModelEnabled) {
            binding.iconView.setOnClickListener { onBackPressed() }
        }
    }
}
