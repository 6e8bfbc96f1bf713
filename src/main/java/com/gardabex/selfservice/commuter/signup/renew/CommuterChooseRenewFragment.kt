/*
 * Renders a Compose screen whose state, callbacks and loading flag all come from the fragment's
 * view model. On attach it makes the activity's system bars transparent and passes the navigation
 * arguments to the view model.
 */
package com.gardabex.selfservice.commuter.signup.renew

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterChooseRenewFragment : ComposeFragment<CommuterChooseRenewViewModel>() {

    override val viewModel: CommuterChooseRenewViewModel by viewModels()

    val args: CommuterChooseRenewFragmentArgs by navArgs()

    override val content: @Composable (() -> Unit)
        get() = {
            RenewScreen(state = viewModel.getState, callbacks = viewModel.callback, isLoading = viewModel.isLoading)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()
        // Runs in onAttach, which comes before the fragment's view is created, so the view model
        // has the arguments before the content lambda first reads its state.
        viewModel.initArgs(args)
    }
}
