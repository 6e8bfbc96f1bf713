/*
 * Shown once a pay plate order is confirmed, and takes two flags from its launching intent to
 * build the presenter. The presenter's ready callback and the back button both go through
 * showPlateReady. For a new profile, that opens the main screen. Otherwise it finishes and returns
 * to the previous screen in the back stack.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.PayPlateBindingBase
import com.gardabex.selfservice.main.launchMainActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import viewmodel.ViewModelActivity

@SplashRequired
class PayPlateConfirmOrderActivity : ViewModelActivity<PayPlateConfirmPresenter, PayPlateBindingBase>(), PayPlateConfirmPresenter.ConfirmView {

    override fun showPlateReady() {
        if (viewModel.isNewProfile) {
            launchMainActivity(this)
        } else {
            finish()
        }
    }

    companion object {
        fun createIntent(activity: Activity, isProfileOrder: Boolean, isPlateInUse: Boolean): Intent {
            return Intent(activity, PayPlateConfirmOrderActivity::class.java
            ).apply {
                // These keys must match the ones read in onCreate, or the presenter gets the
                // default false values.
                putExtra("is_profile_order", isProfileOrder)
                putExtra("is_plate_in_use", isPlateInUse)
            }
        }
    }

    /**
     * Super is not called here, so Back never simply pops this screen: it always takes the same
     * exit as the presenter's ready callback.
     */
    override fun onBackPressed() {
        showPlateReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            initViewModel(R.layout.pay_plate_confirm_order_activity, BR.viewModel) {
                // A missing extra reads as false for both flags.
                val isProfileOrder = intent.getBooleanExtra("is_profile_order", false)
                val isPlateInUse = intent.getBooleanExtra("is_plate_in_use", false)
                PayPlateConfirmPresenter(isProfileOrder, isPlateInUse)
            }
        }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

}
