/*
 * Hosts the commuter signup intro in a fragment: it gets its view model through viewModels and
 * copies the gardabexNumber navigation argument into it on attach. It then renders
 * CommuterIntroScreen with the view model's callbacks.
 */
package com.gardabex.selfservice.commuter.signup.intro

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterIntroFragment : ComposeFragment<CommuterIntroViewModel>() {
    override val viewModel by viewModels<CommuterIntroViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so requireActivity already has a host activity and does not
        // throw.
        requireActivity().applyTransparentBars()
        // Set on every attach, before the screen exists, so onStartClick never reads the lateinit
        // gardabexNumber unset.
        viewModel.gardabexNumber = navArgs<CommuterIntroFragmentArgs>()
            .value
            .gardabexNumber
    }

    /**
     * Only the callbacks object is passed down, so the screen reaches the view model through its
     * two actions alone.
     */
    override val content: @Composable () -> Unit
        get() = {
            CommuterIntroScreen(
                callbacks = viewModel.callbacks
            )
        }
}
