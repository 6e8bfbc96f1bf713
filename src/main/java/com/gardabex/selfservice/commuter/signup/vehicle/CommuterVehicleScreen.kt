/*
 * Renders the commuter sign-up vehicle step from three view-model objects: vehicle data, UI flags
 * and callbacks. Whether a license plate is present picks between the "add" and "change" wording
 * of the text and the action button, and clicks go straight to the callbacks. A flag local to the
 * screen controls the abort-confirmation dialog: cancel raises it, and only confirming calls
 * onCancelFlow. While loading, the panel button is disabled and VisibleDivider is shown.
 */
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
import com.gardabex.selfservice.core.compose.components.AbortCommuteDialog
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DraggableWidth
import com.gardabex.selfservice.core.compose.components.FormattedLinkText
import com.gardabex.selfservice.core.compose.components.HighlightText
import com.gardabex.selfservice.core.compose.components.ResourceActionButton
import com.gardabex.selfservice.core.compose.components.ResourceHeadline
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.TextWithStyle
import com.gardabex.selfservice.core.compose.components.VisibleDivider
import com.gardabex.selfservice.core.compose.theme.themedStyle

@Composable
fun VehicleScreen(
    vehicleState: CommuterVehicleViewModel.VehicleState,
    uiState: CommuterVehicleViewModel.UiState,
    callbacks: CommuterVehicleViewModel.VehicleCallbacks,
) {

    // Held in the composition rather than the view model; remember keeps it across recompositions.
    // Cancel sets it, and dismissing or confirming the dialog clears it.
    var showDirty by remember { mutableStateOf(false) }

    // Back goes straight to the callback with no confirmation, unlike cancel, which only opens the
    // dialog.
    val onBackClicked = callbacks.onBackClick
    ScreenScaffold(
        onBackClick = onBackClicked,
        onCancelClick = { showDirty = true },
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Both flags must agree: isNextButtonEnabled true with isLoading true gives enabled
            // false, so the button stays off during a load.
            CommuteRenewPanel(
                components = R.string.gardabex_commute_vehicle_accordion_title,
                components2 = R.string.gardabex_commute_vehicle_accordion_text,
                enabled = uiState.isNextButtonEnabled && !uiState.isLoading,
                onButtonClick = callbacks.onNextClick,
            ) {
                ResourceHeadline(
                    R.string.gardabex_commute_vehicle_title,
                    Modifier.padding(start = 60.dp, top = 48.dp, end = 60.dp, bottom = 20.dp),
                )

                // A null plate selects the "add" wording below; a non-null plate selects "change",
                // even when it is an empty string.
                val plate = vehicleState.licensePlate
                // Read separately from the plate, so a vehicle name can be shown without a plate,
                // or a plate without a name.
                val description = vehicleState.vehicleName

                ResourceText(
                    if (plate != null) R.string.gardabex_commute_vehicle_change_text
                    else R.string.gardabex_commute_vehicle_add_text,
                    Modifier.padding(start = 60.dp, end = 60.dp),
                )

                DraggableWidth(1f)

                Image(
                    painter = painterResource(R.drawable.ic_commuter_car),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 20.dp),
                )

                // A null name shows an empty string, so the text still takes its place and padding
                // in the layout.
                TextWithStyle(
                    description ?: "",
                    Modifier.padding(start = 64.dp, end = 64.dp, bottom = 10.dp),
                )

                HighlightText(
                    plate ?: "",
                    Modifier.padding(start = 64.dp, end = 64.dp, bottom = 30.dp),
                )

                // The same callback serves both add and change; only the label differs.
                ResourceActionButton(
                    textRes = if (plate != null) R.string.gardabex_commute_vehicle_change_button
                    else R.string.gardabex_commute_vehicle_add_button,
                    modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 20.dp),
                    onClick = callbacks.onChangeVehicle,
                )

                FormattedLinkText(
                    R.string.gardabex_commute_vehicle_footer,
                    Modifier.padding(start = 60.dp, end = 60.dp),
                    themedStyle(MaterialTheme.typography.body2).copy(textAlign = TextAlign.Center),
                )

                DraggableWidth(1f)

                // Lives inside the panel content and stays shown while showDirty is true.
                if (showDirty) {
                    // onConfirm clears the flag before calling onCancelFlow, so the dialog closes
                    // whatever that callback does.
                    AbortCommuteDialog(
                        type = AccountType.SIGN_UP,
                        onDismiss = { showDirty = false },
                        onConfirm = {
                            showDirty = false
                            callbacks.onCancelFlow()
                        },
                    )
                }
            }

            // A sibling of the panel in the centered Box, declared after it, so it is drawn on top
            // of the panel.
            VisibleDivider(visible = uiState.isLoading)
        }
    }
}
