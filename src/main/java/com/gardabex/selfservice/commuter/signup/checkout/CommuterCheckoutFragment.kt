/*
 * Hosts the commuter checkout Compose screen in a fragment, binding CheckoutScreen to the view
 * model's state, actions and loading flag. Navigation arguments reach the view model in onAttach,
 * before any content is composed.
 */
package com.gardabex.selfservice.commuter.signup.checkout

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterCheckoutFragment :
    ComposeFragment<CommuterCheckoutViewModel>() {
    override val viewModel: CommuterCheckoutViewModel by viewModels()

    val args: CommuterCheckoutFragmentArgs by navArgs()

    override val content: @Composable () -> Unit
        get() = {
            CheckoutScreen(
                state = viewModel.state,
                callbacks = viewModel.actions,
                dividerVisible = viewModel.isLoading
            )
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()
        // navArgs fails if the fragment has no arguments, so it must be opened with them set.
        viewModel.applyArgs(args)
    }
}
