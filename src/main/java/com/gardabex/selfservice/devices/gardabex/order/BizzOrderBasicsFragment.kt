/*
 * Shows the basic fields of a pending order and opens an editor screen for whichever field the
 * user taps. On attach it looks up the AppModule in ModuleRegistry and injects it. It then sets up
 * the view model with a factory for BizzOrderBasicsPresenter, and only after that calls super.
 * Taps arrive through onViewClicked and read the current values from viewModel.pendingOrder to
 * prefill the editor intents. When the order is saved, navigation moves on to the payment step.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.coordinator.CoordinatedViewModelFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.MenuBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexEditOrderActivity
import com.gardabex.selfservice.devices.gardabex.launchEditDeliveryAddress
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject

class BizzOrderBasicsFragment :
    CoordinatedViewModelFragment<BizzOrderViewModel, BizzOrderBasicsPresenter, MenuBinding>(),
    BizzOrderBasicsPresenter.BizzOrderBasicsListener, Injects<AppModule> {

    override fun onAttach(context: Context) {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // The registry is keyed by KClass, so a missing entry and an entry of another type both
        // end here; the fragment cannot attach without the module.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
        // Injection and view model setup come before super.onAttach, so both are in place before
        // the base class runs its own attach logic.
        initViewModel(R.layout.bizz_order_basics_fragment, BR.viewModel) {
            BizzOrderBasicsPresenter()
        }
        super.onAttach(context)
    }

    override fun onViewClicked(viewId: Int) {
        when (viewId) {
            // Each pendingOrder value is read null-safely, so with no pending order the editor
            // still opens, just with null prefill values.
            R.id.edit_name -> {
                launchActivity(
                    GardaBexEditOrderActivity.createNameIntent(
                        requireActivity(),
                        viewModel.pendingOrder?.reference,
                    )
                )
            }

            R.id.edit_phone -> {
                launchActivity(
                    GardaBexEditOrderActivity.createPhoneIntent(
                        requireActivity(),
                        viewModel.pendingOrder?.cellPhoneCountryCode,
                        viewModel.pendingOrder?.cellPhone,
                    )
                )
            }

            R.id.edit_plate -> {
                launchActivity(
                    GardaBexEditOrderActivity.createCarIntent(
                        requireActivity(),
                        viewModel.pendingOrder?.carCountryId,
                        viewModel.pendingOrder?.carRegistrationNumber,
                        viewModel.pendingOrder?.vehicleClassId,
                    )
                )
            }

            // The address editor gets no prefill from the order, only the host activity.
            R.id.edit_address -> {
                launchEditDeliveryAddress(requireActivity())
            }

        }
    }

    /**
     * Called as the presenter's listener once saving succeeds, and moves forward by a navigation
     * action.
     */
    override fun onOrderSaved() {
        findNavController().navigate(R.id.startBizzOrderPaymentFragment)
    }

    private fun launchActivity(intent: Intent) {
        startActivity(intent)
    }
}
