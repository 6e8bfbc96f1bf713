/*
 * Hosts the phone-number step of the order edit flow. newInstance packs an optional country code
 * and number into arguments, and onAttach injects the module and registers a PhoneViewModel
 * factory. onViewCreated wires the country spinner to the view model's countryCodes and seeds the
 * view model from those arguments. The view model then reports the result to the coordinating
 * GardaBexOrderEditViewModel.
 */
package com.gardabex.selfservice.devices.gardabex.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import app.coordinator.CoordinatedViewModelFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.SpinnerFormDataBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.adapter.CountryPhoneCodeAdapter
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

/**
 * Bundle keys written by newInstance and read back in onViewCreated; either value may be stored as
 * null.
 */
const val ARG_PHONE_COUNTRY_CODE: String = "arg_phone_country_code"
const val ARG_PHONE: String = "arg_phone"

class PhoneFragment : CoordinatedViewModelFragment<GardaBexOrderEditViewModel,
        PhoneViewModel, SpinnerFormDataBinding>(), Injects<AppModule> {


    companion object {

        /**
         * Null inputs are stored as null, so onViewCreated later assigns null to the matching view
         * model properties.
         */
        fun newInstance(phoneCountryCode: String?, phone: String?): PhoneFragment {
            return PhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE_COUNTRY_CODE, phoneCountryCode)
                    putString(ARG_PHONE, phone)
                }
            }
        }
    }

    private val analytics by required { analyticsLogger }
    lateinit var phoneCountryCodesAdapter: CountryPhoneCodeAdapter

    /**
     * Injection and initViewModel run before super.onAttach, so analytics and the view model
     * factory are in place before the base class's attach handling.
     */
    override fun onAttach(context: Context) {
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        initViewModel(R.layout.edit_phone_fragment, BR.viewModel) {
            PhoneViewModel()
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent("add_gardabex_order_phone")

        // A fresh adapter is built for each created view, and the listener refills it every time
        // the view model raises a change for BR.countryCodes.
        phoneCountryCodesAdapter = CountryPhoneCodeAdapter(view.context)
        binding.mSpinner.adapter = phoneCountryCodesAdapter
        viewModel.onPropertyChange(BR.countryCodes) {
            phoneCountryCodesAdapter.setCountryCodes(viewModel.countryCodes)
        }

        //apply arguments only on first creation
        if (savedInstanceState == null) {
            viewModel.phoneCountryCode = arguments?.getString(ARG_PHONE_COUNTRY_CODE)
            viewModel.phoneNumber = arguments?.getString(ARG_PHONE)
        }
    }
}
