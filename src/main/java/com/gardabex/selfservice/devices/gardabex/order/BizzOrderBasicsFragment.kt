package com.gardabex.selfservice.devices.gardabex.order

import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.coordinator.CoordinatedFragment
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.MenuBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexEditOrderActivity
import com.gardabex.selfservice.devices.gardabex.launch
import injector.Injectable
import injector.inject

class BizzOrderBasicsFragment :
    CoordinatedFragment<BizzOrderViewModel, BizzOrderBasicsPresenter, MenuBinding>(),
    BizzOrderBasicsPresenter.BizzOrderBasicsListener, Injectable<AppModule> {

    override fun onAttach(context: Context) {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(this, module)
        initViewModel(R.layout.bizz_order_basics_fragment, 257) {
            BizzOrderBasicsPresenter()
        }
        super.onAttach(context)
    }

    override fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.edit_name -> {
                launchActivity(
                    GardaBexEditOrderActivity.createNameIntent(
                        requireActivity(),
                        presenter.pendingOrder?.reference,
                    )
                )
            }

            R.id.edit_phone -> {
                launchActivity(
                    GardaBexEditOrderActivity.createPhoneIntent(
                        requireActivity(),
                        presenter.pendingOrder?.cellPhoneCountryCode,
                        presenter.pendingOrder?.cellPhone,
                    )
                )
            }

            R.id.edit_plate -> {
                launchActivity(
                    GardaBexEditOrderActivity.createCarIntent(
                        requireActivity(),
                        presenter.pendingOrder?.carCountryId,
                        presenter.pendingOrder?.carRegistrationNumber,
                        presenter.pendingOrder?.vehicleClassId,
                    )
                )
            }

            R.id.edit_address -> {
                launch(requireActivity())
            }

        }
    }

    override fun onOrderSaved() {
        findNavController().navigate(R.id.startBizzOrderPaymentFragment)
    }

    private fun launchActivity(intent: Intent) {
        startActivity(intent)
    }
}
