/*
 * Shows the payment step of an order, using BizzOrderViewModel with a GardaBexOrderPresenter.
 * Attach follows the same order as the basics step: module lookup, injection, view model setup,
 * then super. After the view is created, the summary text gets LinkMovementMethod so its links
 * respond to taps. The card edit action opens the card update screen for the pending order's id. A
 * change of order state hands over to the confirm screen and finishes the host.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import app.coordinator.CoordinatedViewModelFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.OrderDetailBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexConfirmOrderActivity
import com.gardabex.selfservice.devices.creditcard.AddCreditCardActivity
import com.gardabex.selfservice.ws.model.BizzOrderState
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject

class BizzOrderPaymentFragment :
    CoordinatedViewModelFragment<BizzOrderViewModel, GardaBexOrderPresenter, OrderDetailBinding>(),
    GardaBexOrderPresenter.OrderView, Injects<AppModule> {

    override fun onAttach(context: Context) {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
        initViewModel(R.layout.bizz_order_payment_fragment, BR.viewModel) {
            GardaBexOrderPresenter()
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this movement method, clickable spans in the summary would render but not react
        // to taps.
        binding.summaryView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActionClicked(viewId: Int) {
        when (viewId) {
            R.id.edit_payment_card -> {
                // If there is no pending order, or it has no orderId, the tap does nothing.
                viewModel.pendingOrder?.orderId?.let { orderId ->
                    launchActivity(
                        AddCreditCardActivity.buildUpdateCardIntent(
                            requireActivity(), orderId, true
                        )
                    )
                }
            }
        }
    }

    override fun onOrderStateChanged(bizzOrderState: BizzOrderState) {
        startActivity(
            GardaBexConfirmOrderActivity.createIntent(
                requireActivity(),
                bizzOrderState
            )
        )
        // Finishing the host activity removes the whole order flow, so back from the confirm
        // screen does not return to payment.
        requireActivity().finish()
    }

    private fun launchActivity(intent: Intent) {
        startActivity(intent)
    }
}
