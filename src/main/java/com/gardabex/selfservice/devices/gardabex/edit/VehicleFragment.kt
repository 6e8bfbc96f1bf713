/*
 * Hosts the vehicle step of the order edit flow, covering car country, registration number and
 * vehicle class. newInstance packs the three optional values into arguments, and onAttach injects
 * the module and registers a GardabexEditViewModel factory. onViewCreated logs a view event and
 * binds one adapter per spinner. It refills each adapter when the view model raises the matching
 * property change, then seeds the view model from the arguments on first creation only.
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
import com.gardabex.selfservice.databinding.EditDeviceBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.adapter.CountryCarCodeAdapter
import com.gardabex.selfservice.util.adapter.VehicleClassAdapter
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

/**
 * Keys written in newInstance and read in onViewCreated; each may hold null.
 */
const val ARG_CAR_COUNTRY_ID: String = "arg_car_country_id"
const val ARG_CAR_REGISTRATION_NUMBER: String = "arg_car_registration_number"
const val ARG_VEHICLE_CLASS_ID: String = "arg_vehicle_class_id"

class VehicleFragment : CoordinatedViewModelFragment<GardaBexOrderEditViewModel,
        GardabexEditViewModel, EditDeviceBinding>(), Injects<AppModule> {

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

    /**
     * Injection and initViewModel come before super.onAttach, so analytics and the view model
     * factory exist before the base class's attach handling.
     */
    override fun onAttach(context: Context) {
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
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
        // A BR.countryCodes change is answered by reading viewModel.countries, so the list only
        // refreshes when the view model raises that id.
        viewModel.onPropertyChange(BR.countryCodes) {
            countryCodesAdapter.setCountryCodes(viewModel.countries)
        }

        vehicleClassesAdapter = VehicleClassAdapter(view.context)
        binding.unitSpinner.adapter = vehicleClassesAdapter
        // Same pattern for vehicle classes: a BR.vehicleClasses change replaces the unit spinner's
        // contents.
        viewModel.onPropertyChange(BR.vehicleClasses) {
            vehicleClassesAdapter.setVehicleClasses(viewModel.vehicleClasses)
        }

        // Skipped when state is restored, so the arguments seed the view model only once; null
        // arguments set the matching properties to null.
        if (savedInstanceState == null) {
            viewModel.carCountryId = arguments?.getString(ARG_CAR_COUNTRY_ID)
            viewModel.vehicleClassId = arguments?.getString(ARG_VEHICLE_CLASS_ID)
            viewModel.licensePlate = arguments?.getString(ARG_CAR_REGISTRATION_NUMBER)
        }
    }
}
