/*
 * Holds reusable composable content for the renewal screen: a period title note, and a preview
 * that renders RenewScreen with default states, empty texts and a null pending-terminations flag.
 */
package com.gardabex.selfservice.commuter.admin.renew

import androidx.compose.runtime.Composable
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.ResourceNote

internal object RenewPlaceholders {
    val periodTitleContent: @Composable () -> Unit = {
        ResourceNote(id = R.string.gardabex_commute_checkout_period_title)
    }
    /**
     * The null flag hides the auto-renew toggle in RenewScreen.
     */
    val previewContent: @Composable () -> Unit = {
        RenewScreen(
            commuterState = CommuterRenewViewModel.CommuterState(),
            uiState = CommuterRenewViewModel.UiState(),
            callbacks = CommuterRenewViewModel.CommuterCallbacks(),
            title = "",
            subtitle = "",
            hasPendingTerminations = null,
        )
    }
}
