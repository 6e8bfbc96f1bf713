package com.gardabex.selfservice.devices.gardabex.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import app.coordinator.CoordinatedFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.databinding.SpinnerFormDataBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.adapter.CountryPhoneCodeAdapter
import injector.Injectable
import injector.required

const val ARG_PHONE_COUNTRY_CODE: String = "arg_phone_country_code"
const val ARG_PHONE: String = "arg_phone"

class PhoneFragment : CoordinatedFragment<GardaBexOrderEditViewModel,
        PhoneViewModel, SpinnerFormDataBinding>(), Injectable<AppModule> {


    companion object {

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

    override fun onAttach(context: Context) {
        inject(AppModule::class)
        initViewModel(R.layout.edit_phone_fragment, BR.viewModel) {
            PhoneViewModel()
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent("add_gardabex_order_phone")

        phoneCountryCodesAdapter = CountryPhoneCodeAdapter(view.context)
        binding.mSpinner.adapter = phoneCountryCodesAdapter
        observePropertyChange(viewModel, BR.countryCodes) {
            phoneCountryCodesAdapter.setCountryCodes(viewModel.countryCodes)
        }

        //apply arguments only on first creation
        if (savedInstanceState == null) {
            viewModel.setPhoneCountryCode(arguments?.getString(ARG_PHONE_COUNTRY_CODE))
            viewModel.setPhoneNumber(arguments?.getString(ARG_PHONE))
        }
    }
}
