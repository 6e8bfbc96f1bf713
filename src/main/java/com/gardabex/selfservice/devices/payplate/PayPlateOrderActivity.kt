/*
 * Lets the user build a pay-by-plate order, backed by a PayPlateOrderPresenter whose profile-order
 * flag comes from the intent. Taps on the order rows open screens to edit the name, phone, vehicle
 * or payment card. A back press asks for confirmation while the presenter holds order data, and
 * cancelling through the dialog tells the presenter before leaving. A confirmed order opens the
 * confirm screen with both flags and closes this one.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.databinding.PaymentOptionsBinding
import com.gardabex.selfservice.devices.start
import com.gardabex.selfservice.devices.creditcard.AddCreditCardActivity
import com.gardabex.selfservice.profile.edit.startEditPhone
import com.gardabex.selfservice.profile.edit.startEditVehicle
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.startActivityWithFade
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import net.gouline.kapsule.Injects
import viewmodel.ViewModelActivity

@SplashRequired
class PayPlateOrderActivity : ViewModelActivity<PayPlateOrderPresenter, PaymentOptionsBinding>(), PayPlateOrderPresenter.PayPlateOrderListener, Injects<CombinedModule> {
    override fun onOrderConfirmed(isProfileOrder: Boolean, isBusinessOrder: Boolean) {
        startActivityWithFade(PayPlateConfirmOrderActivity.createIntent(this, isProfileOrder, isBusinessOrder))

        // Closing this screen keeps back navigation from the confirm screen from returning to the
        // order form.
        finish()
    }

    override fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.payplate_name -> start(this, isPayPlateOrder = true)
            R.id.payplate_add_phone_number -> {
                val orderId = viewModel.pendingOrder?.orderId
                // With no pending order or no phone, the edit screen gets an empty string instead
                // of null.
                val telephone = viewModel.pendingOrder?.cellPhone ?: ""
                startEditPhone(this, payPlateOrderId = orderId, phone = telephone)
            }
            R.id.payplate_identification_number -> startEditVehicle(this, isPayPlateOrder = true)
            R.id.payplate_payment_card -> {
                // Without a pending order id, the tap is ignored and no card screen opens.
                val orderId = viewModel.pendingOrder?.orderId ?: return
                startActivity(AddCreditCardActivity.buildAddCardIntent(this, orderId, true))
            }
        }
    }

    override fun onBackPressed() {
        // With no order data to lose, back leaves at once without a dialog.
        if (!viewModel.hasOrderData()) {
            super.onBackPressed()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.order_new_paybyplate_cancel_alert_title)
            .setMessage(R.string.order_new_paybyplate_cancel_alert_message)
            .setPositiveButton(R.string.order_new_paybyplate_confirm_cancel_button_title) { _, _ ->
                viewModel.onCancelClick()
                // Calls the inherited back handling directly, so this override and its dialog are
                // not run again.
                super.onBackPressed()
            }
            .setNegativeButton(R.string.dialog_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            var isProfileOrder = false
            if (intent != null) {
                // A missing extra counts as not a profile order.
                isProfileOrder = intent?.getBooleanExtra(EXTRA_PROFILE_ORDER, false) ?: false
            }

            initViewModel(R.layout.pay_plate_order_activity, BR.viewModel) {
                PayPlateOrderPresenter(isProfileOrder)
            }
        }

        super.onCreate(savedInstanceState)

        applyTransparentBars()

        if (isViewModelEnabled) {
            // The header's click handler routes to onBackPressed, so it gets the same cancel
            // confirmation as the system back key.
            binding.setClickHandler {
                onBackPressed()
            }
            // LinkMovementMethod makes links inside the title and subtitle text respond to taps.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        private const val EXTRA_PROFILE_ORDER = "is_profile_order"

        /**
         * Builds the launch intent and puts in the profile-order flag that onCreate reads.
         */
        fun newIntent(parent: Activity, isProfileOrder: Boolean): Intent {
            return Intent(parent, PayPlateOrderActivity::class.java)
                .putExtra(EXTRA_PROFILE_ORDER, isProfileOrder)
        }
    }
}
