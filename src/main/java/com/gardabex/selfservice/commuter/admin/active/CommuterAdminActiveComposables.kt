/*
 * Holds composable building blocks for the active commuter admin screen as lambda values. There is
 * a fixed 18 dp green checkmark image, and a labeled period title row that places that same
 * checkmark on its right. A preview renders showActions with a default UiState, default Callbacks
 * and false.
 */
package com.gardabex.selfservice.commuter.admin.active

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.LabeledRow

internal object CommuterAdminActiveComposables {

    /**
     * The content description is null, so accessibility services treat the checkmark as
     * decorative.
     */
    val checkmarkIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_checkmark_green),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * The 6 dp bottom padding separates the title row from whatever the caller places under it.
     */
    val periodTitle: @Composable () -> Unit = {
        LabeledRow(
            stringResource(R.string.gardabex_commute_admin_period_title),
            Modifier.padding(bottom = 6.dp),
            rightContent = checkmarkIcon
        )
    }

    // Active screen rendered with default state and callbacks
    val preview: @Composable () -> Unit = {
        showActions(
            CommuterAdminActiveViewModel.UiState(),
            CommuterAdminActiveViewModel.Callbacks(),
            false
        )
    }
}
