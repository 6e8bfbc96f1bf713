/*
 * Shows a Compose screen that renders BizzAccordion from the view model's uiState and callbacks,
 * and acts as the view model's Navigator so that proceed opens the GardaBex order-initiation
 * activity.
 */
package com.gardabex.selfservice.commuter.signup.selector

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.util.extensions.applyTransparentBars

internal class CommuterBizzSelectorFragment : ComposeFragment<CommuterBizzSelectorViewModel>(),
    CommuterBizzSelectorViewModel.Navigator {

    override val viewModel: CommuterBizzSelectorViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets transparent bars on the host activity when the fragment attaches, before its view
        // is created.
        requireActivity().applyTransparentBars()
    }

    override fun proceed() {
        // requireActivity throws if the fragment is not attached.
        startActivity(GardaBexInitiateOrderActivity.createIntent(requireActivity()))
    }

    override val content: @Composable () -> Unit = {
        BizzAccordion(viewModel.uiState, viewModel.callbacks)
    }
}
