package com.gardabex.selfservice.commuter.signup.vehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.ActionButton
import com.gardabex.selfservice.core.compose.components.ActionColumn
import com.gardabex.selfservice.core.compose.components.BodyText
import com.gardabex.selfservice.core.compose.components.CaptionText
import com.gardabex.selfservice.core.compose.components.DirtyDialogWrapper
import com.gardabex.selfservice.core.compose.components.FillSpacer
import com.gardabex.selfservice.core.compose.components.HeaderText
import com.gardabex.selfservice.core.compose.components.HighlightText
import com.gardabex.selfservice.core.compose.components.LoadingOverlay
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.StyledText
import com.gardabex.selfservice.core.compose.theme.themedStyle

@Composable
fun VehicleScreen(
    vehicleState: CommuterVehicleViewModel.VehicleState,
    uiState: CommuterVehicleViewModel.UiState,
    callbacks: CommuterVehicleViewModel.VehicleCallbacks,
) {

    // Cancel only raises this flag, and the discard dialog decides whether to leave. Plain
    // remember means the flag resets if the composition is recreated.
    var showDirty by remember { mutableStateOf(false) }

    val onBackClicked = callbacks.onBack
    ScreenScaffold(
        onBack = onBackClicked,
        onCancel = { showDirty = true },
    ) {
        Box(contentAlignment = Alignment.b()) {
            // Confirm stays disabled while loading, so a pending request cannot be confirmed
            // again.
            ActionColumn(
                titleRes = R.string.gardabex_commute_vehicle_accordion_title,
                textRes = R.string.gardabex_commute_vehicle_accordion_text,
                enabled = uiState.isValid && !uiState.isLoading,
                onNext = callbacks.onConfirm,
            ) {
                HeaderText(
                    R.string.gardabex_commute_vehicle_title,
                    Modifier.padding(start = 60.dp, top = 48.dp, end = 60.dp, bottom = 20.dp),
                )

                // A null plate means no vehicle yet. The body text and button below then use the
                // add wording; otherwise they use the change wording.
                val plate = vehicleState.plate
                val description = vehicleState.description

                BodyText(
                    if (plate != null) R.string.gardabex_commute_vehicle_change_text
                    else R.string.gardabex_commute_vehicle_add_text,
                    Modifier.padding(start = 60.dp, end = 60.dp),
                )

                // This spacer and the one at the end take equal weight, splitting the spare height
                // evenly above and below the vehicle block.
                FillSpacer(1f)

                Image(
                    painter = painterResource(R.drawable.ic_commuter_car),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 20.dp),
                )

                // Null values render as empty text so the caption and plate keep their place.
                CaptionText(
                    description ?: "",
                    Modifier.padding(start = 64.dp, end = 64.dp, bottom = 10.dp),
                )

                HighlightText(
                    plate ?: "",
                    Modifier.padding(start = 64.dp, end = 64.dp, bottom = 30.dp),
                )

                ActionButton(
                    textRes = if (plate != null) R.string.gardabex_commute_vehicle_change_button
                    else R.string.gardabex_commute_vehicle_add_button,
                    modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 20.dp),
                    onClick = callbacks.onEditVehicle,
                )

                StyledText(
                    R.string.gardabex_commute_vehicle_footer,
                    Modifier.padding(start = 60.dp, end = 60.dp),
                    themedStyle(MaterialTheme.typography.g()).copy(textAlign = TextAlign.a()),
                )

                FillSpacer(1f)

                if (showDirty) {
                    // Discard hides the dialog before handing off to onCancel; cancel only hides
                    // it.
                    DirtyDialogWrapper(
                        accountType = AccountType.SIGN_UP,
                        cancelCallback = { showDirty = false },
                        discardCallback = {
                            showDirty = false
                            callbacks.onCancel()
                        },
                    )
                }
            }

            // Placed after the column in the Box, so it draws over it.
            LoadingOverlay(visible = uiState.isLoading)
        }
    }
}
