package com.gardabex.selfservice.commuter.admin.inactive

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.ActionCallbacks
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.BizzState
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.PeriodState
import com.gardabex.selfservice.core.compose.components.ResourceCaption
import com.gardabex.selfservice.core.compose.components.SplitLayout

object CommuterAdminInactiveComposables {

    /**
     * Shows the empty default states with no-op callbacks, in the enabled state.
     */
    val preview: @Composable () -> Unit = {
        InactiveContent(
            BizzState(),
            PeriodState(),
            ActionCallbacks(),
            true
        )
    }

    /**
     * Runs in SplitLayout scope and puts the manual-renewal caption between sections with 18dp
     * vertical padding.
     */
    val dividersSection: @Composable SplitLayout.() -> Unit = {
        ResourceCaption(
            id = R.string.gardabex_commute_admin_new_manual_text,
            modifier = Modifier.padding(vertical = 18.dp)
        )
    }
}
