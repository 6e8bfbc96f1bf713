/*
 * Hosts the inactive commuter admin screen in a Compose fragment. On attach, it makes the
 * activity's system bars transparent and hands the gardabexNumber navigation argument to the view
 * model. The screen content then renders InactiveContent from the view model's states, callbacks
 * and isEnabled flag.
 */
package com.gardabex.selfservice.commuter.admin.inactive

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterAdminInactiveFragment : ComposeFragment<CommuterAdminInactiveViewModel>() {

    override val viewModel: CommuterAdminInactiveViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()
        // This runs on every attach, so the number is set again if the fragment is re-attached.
        // Reading navArgs requires the fragment's arguments to be present by this point.
        viewModel.setBizzNumber(navArgs<CommuterAdminInactiveFragmentArgs>().value.gardabexNumber)
    }

    override val content: @Composable (() -> Unit) = {
        InactiveContent(
            viewModel.bizzState,
            viewModel.periodState,
            viewModel.actionCallbacks,
            viewModel.isEnabled
        )
    }
}
