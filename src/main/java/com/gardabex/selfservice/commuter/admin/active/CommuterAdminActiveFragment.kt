/*
 * Hosts the Compose screen for an active commuter agreement. On attach it makes the system bars
 * transparent and copies the gardabex number from the navigation args into the view model's
 * bizzNumber. The content renders showActions from the view model's uiState, callbacks and
 * isLoading.
 */
package com.gardabex.selfservice.commuter.admin.active

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterAdminActiveFragment : ComposeFragment<CommuterAdminActiveViewModel>() {

    override val viewModel by viewModels<CommuterAdminActiveViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()

        // This runs in onAttach, which comes before onCreateView, so bizzNumber is set before the
        // content is first composed.
        val args: CommuterAdminActiveFragmentArgs by navArgs()
        viewModel.bizzNumber = args.gardabexNumber
    }

    override val content: @Composable () -> Unit = {
        showActions(viewModel.uiState, viewModel.callbacks, viewModel.isLoading)
    }
}
