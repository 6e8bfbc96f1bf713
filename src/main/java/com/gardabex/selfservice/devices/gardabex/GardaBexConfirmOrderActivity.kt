/*
 * Shows the order confirmation screen for a Gardabex device and decides where to go once the
 * receipt is ready. The order state travels as its enum name in the "bizz_order_state" extra:
 * createIntent writes it, the initializer reads it into GardabexDevice, and onReceiptReady
 * compares the view model's copy with SIGNUP_ORDER.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.DeviceBindingBase
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.BizzOrderState
import viewmodel.ViewModelActivity

@SplashRequired
class GardaBexConfirmOrderActivity : ViewModelActivity<GardabexDevice, DeviceBindingBase>(), GardabexDevice.ReceiptView {
    companion object {

        fun createIntent(parent: Activity, bizzOrderState: BizzOrderState): Intent {
            return Intent(parent, GardaBexConfirmOrderActivity::class.java)
                .putExtra("bizz_order_state", bizzOrderState.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect(ConfirmOrderInitializer)
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

    override fun onReceiptReady() {
        // A signup order goes on to the main activity. Every other state just closes this screen
        // and returns to the caller.
        if (viewModel.bizzOrderState == BizzOrderState.SIGNUP_ORDER.name) {
            launchMainActivity(this)
        } else {
            finish()
        }
    }

    private object ConfirmOrderInitializer : (GardaBexConfirmOrderActivity) -> Unit {
        override fun invoke(activity: GardaBexConfirmOrderActivity) {
            activity.initViewModel(R.layout.gardabex_confirm_order_activity, BR.viewModel) {
                // A missing extra falls back to NEW_ORDER, so the view model always gets a state
                // name.
                GardabexDevice(activity.intent.getStringExtra("bizz_order_state")
                    ?: BizzOrderState.NEW_ORDER.name)
            }
        }
    }
}
