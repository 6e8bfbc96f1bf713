/*
 * Fragment that shows CommuterSuccessScreen in Compose. It feeds the screen the view model's state
 * and sends closing to returnToHome, and it hands the navigation arguments to the view model
 * before anything is drawn.
 */
package com.gardabex.selfservice.commuter.common.success

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

class CommuterSuccessFragment : ComposeFragment<CommuterSuccessViewModel>() {

    override val viewModel: CommuterSuccessViewModel by viewModels()
    private val navArgs: CommuterSuccessFragmentArgs by navArgs()

    override val content: @Composable (() -> Unit) = {
        CommuterSuccessScreen(
            state = viewModel.state,
            onCloseClick = viewModel::returnToHome
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()
        // This runs on every attach, after the bars are made transparent. Because onAttach comes
        // before the view is created, the view model has its arguments before the content is first
        // composed.
        viewModel.initialize(navArgs)
    }
}
