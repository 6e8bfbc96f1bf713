/*
 * Lets the user start a pay-plate order. The screen's view model is a PayPlateOptionsPresenter
 * built from the intent's profile-order flag. When the presenter calls showOrderStarted, the
 * activity opens PayPlateOrderActivity with the presenter's sign-up flag.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.PayplateBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import viewmodel.ViewModelActivity

@SplashRequired
class PayPlateInitiateOrderActivity : ViewModelActivity<PayPlateOptionsPresenter, PayplateBinding>(),
        PayPlateOptionsPresenter.OptionsView {

    companion object {
        private const val BUNDLE_IS_PROFILE_ORDER = "is_profile_order"
        /**
         * The flag defaults to false, which is how the devices list launches this screen.
         */
        fun createIntent(parent: Activity, isProfileOrder: Boolean = false): Intent {
            return Intent(parent, PayPlateInitiateOrderActivity::class.java).putExtra(BUNDLE_IS_PROFILE_ORDER, isProfileOrder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The initializer runs before super.onCreate, so initViewModel is set up ahead of the base
        // class's own creation.
        runOrRedirect(InitiateOrderViewInitializer)
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        // The binding is touched only when isViewModelEnabled is true.
        if (isViewModelEnabled) {
            binding.iconView.setOnClickListener(this::onBackClick)
        }
    }

    override fun showOrderStarted() {
        startActivity(PayPlateOrderActivity.newIntent(this, viewModel.isSignUp))
        // Finishing removes this screen, so back from the order screen does not return here.
        finish()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private object InitiateOrderViewInitializer : (PayPlateInitiateOrderActivity) -> Unit {
        override fun invoke(target: PayPlateInitiateOrderActivity) {
            configureView(target)
        }

        private fun configureView(target: PayPlateInitiateOrderActivity) {
            target.initViewModel(R.layout.payplate_initiate_order_activity, BR.viewModel) {
                // A missing extra is read as false.
                PayPlateOptionsPresenter(target.intent.getBooleanExtra(BUNDLE_IS_PROFILE_ORDER, false))
            }
        }
    }
}
