package com.gardabex.selfservice.devices.gardabex.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import app.coordinator.CoordinatedFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.databinding.EditDeviceBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.adapter.CountryCarCodeAdapter
import com.gardabex.selfservice.util.adapter.VehicleClassAdapter
import injector.Injectable
import injector.required

const val ARG_CAR_COUNTRY_ID: String = "arg_car_country_id"
const val ARG_CAR_REGISTRATION_NUMBER: String = "arg_car_registration_number"
const val ARG_VEHICLE_CLASS_ID: String = "arg_vehicle_class_id"

class VehicleFragment : CoordinatedFragment<GardaBexOrderEditViewModel,
        GardabexEditViewModel, EditDeviceBinding>(), Injectable<AppModule> {

    companion object {

        fun newInstance(carCountryId: String?,
                        carRegistrationNumber: String?, vehicleClassId: String?): VehicleFragment {
            return VehicleFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CAR_COUNTRY_ID, carCountryId)
                    putString(ARG_CAR_REGISTRATION_NUMBER, carRegistrationNumber)
                    putString(ARG_VEHICLE_CLASS_ID, vehicleClassId)
                }
            }
        }
    }

    private val analytics by required { analyticsLogger }
    lateinit var countryCodesAdapter: CountryCarCodeAdapter
    lateinit var vehicleClassesAdapter: VehicleClassAdapter

    override fun onAttach(context: Context) {
        inject(AppModule::class)
        initViewModel(R.layout.edit_vehicle_fragment, BR.viewModel) {
            GardabexEditViewModel()
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent("view_edit_gardabex_license_plate")

        countryCodesAdapter = CountryCarCodeAdapter(view.context)
        binding.typeSpinner.adapter = countryCodesAdapter
        observePropertyChange(viewModel, BR.countryCodes) {
            countryCodesAdapter.setCountryCodes(viewModel.countryCodes)
        }

        vehicleClassesAdapter = VehicleClassAdapter(view.context)
        binding.unitSpinner.adapter = vehicleClassesAdapter
        observePropertyChange(viewModel, BR.vehicleClasses) {
            vehicleClassesAdapter.setVehicleClasses(viewModel.vehicleClasses)
        }

        if (savedInstanceState == null) {
            viewModel.setCarCountryId(arguments?.getString(ARG_CAR_COUNTRY_ID))
            viewModel.setVehicleClassId(arguments?.getString(ARG_VEHICLE_CLASS_ID))
            viewModel.setRegistrationNumber(arguments?.getString(ARG_CAR_REGISTRATION_NUMBER))
        }
    }
}
