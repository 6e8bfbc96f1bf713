/*
 * Renders the commuter renewal checkout screen in Compose, reading the commuter state, UI state
 * and callbacks from CommuterRenewViewModel. The fixedPeriod navigation argument picks between two
 * title and subtitle string pairs, and it decides whether any auto-renew value is passed to the
 * screen. onAttach hands the navigation arguments to the view model, and it runs before the
 * fragment creates its Compose content.
 */
package com.gardabex.selfservice.commuter.admin.renew

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars

open class CommuterAdminCheckoutFragment :
    ComposeFragment<CommuterRenewViewModel>() {

    /**
     * Read lazily from the fragment's arguments bundle, so it can only be used once the fragment
     * has been given its arguments.
     */
    private val navArgs by navArgs<CommuterAdminCheckoutFragmentArgs>()

    override val viewModel: CommuterRenewViewModel by viewModels()

    override val content: @Composable (() -> Unit) = {
        RenewScreen(
            commuterState = viewModel.getState(),
            uiState = viewModel.getUiState(),
            title = if (navArgs.fixedPeriod) stringResource(id = R.string.gardabex_commute_admin_new_auto_confirm_title) else stringResource(
                id = R.string.gardabex_commute_checkout_title
            ),
            subtitle = if (navArgs.fixedPeriod) stringResource(id = R.string.gardabex_commute_admin_new_auto_confirm_subtext) else stringResource(
                id = R.string.gardabex_commute_checkout_text
            ),
            callbacks = viewModel.callbacks,
            // Auto-renew is only shown for a fixed period
            hasPendingTerminations = if (navArgs.fixedPeriod) viewModel.getState().isAutoRenew else null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().applyTransparentBars()

        viewModel.initialize(navArgs)
    }
}
