package com.gardabex.selfservice.commuter.signup.vehicle

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.profile.edit.startEditLicensePlate
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterVehicleFragment : ComposeFragment<CommuterVehicleViewModel>(),
    CommuterVehicleViewModel.EditVehicleListener {
    private val vm: CommuterVehicleViewModel by viewModels()
    override val viewModel: CommuterVehicleViewModel
        get() = vm
    override val content: @Composable () -> Unit = {
        VehicleScreen(viewModel.vehicleState, viewModel.uiState, viewModel.callbacks)
    }

    /**
     * Opens the license plate editor for the GardaBex held by the view model.
     */
    override fun onEditVehicle() {
        startEditLicensePlate(requireActivity(), viewModel.gardabexNumber, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()

        // Arguments are read on every attach, so the vehicle is reloaded for gardabexNumber each
        // time the fragment attaches.
        val args by navArgs<CommuterVehicleFragmentArgs>()
        viewModel.gardabexNumber = args.gardabexNumber
    }
}
