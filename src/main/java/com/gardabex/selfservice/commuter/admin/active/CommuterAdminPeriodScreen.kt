/*
 * Builds the Compose UI of the admin screen for a commuter's active period and an optional future
 * period. showActions reads UiState and forwards user actions to the Callbacks. Its local
 * actionState decides which confirmation dialog, if any, sits over the content.
 * renderPeriodDetails draws the start, end and price rows of one period and picks labels, icons
 * and price text from a CommuterStatus. isCancelable decides whether a back press asks for
 * confirmation first or leaves straight away.
 */
package com.gardabex.selfservice.commuter.admin.active

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.admin.active.CommuterAdminActiveViewModel.Callbacks
import com.gardabex.selfservice.commuter.admin.active.CommuterAdminActiveViewModel.UiState
import com.gardabex.selfservice.core.compose.components.AutoRenewToggle
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DaysLeftDate
import com.gardabex.selfservice.core.compose.components.DaysLeftText
import com.gardabex.selfservice.core.compose.components.DividersSection
import com.gardabex.selfservice.core.compose.components.FutureCommuteCard
import com.gardabex.selfservice.core.compose.components.LabeledRow
import com.gardabex.selfservice.core.compose.components.MessageText
import com.gardabex.selfservice.core.compose.components.ResourceLinkText
import com.gardabex.selfservice.core.compose.components.ResourceNote
import com.gardabex.selfservice.core.compose.components.ResourceStatus
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.StatusLabel
import com.gardabex.selfservice.core.compose.components.SimpleConfirmDialog
import com.gardabex.selfservice.core.compose.components.StatusLine
import com.gardabex.selfservice.core.compose.components.TextAction
import com.gardabex.selfservice.core.compose.components.ThreeButtonDialog
import com.gardabex.selfservice.core.compose.components.VisibleDivider
import com.gardabex.selfservice.core.data.CommuterStatus

/**
 * Stacks the period sections, the auto-renew toggle, the terms text and any dialog inside a Box.
 * The visible parameter only reaches VisibleDivider, and the panel itself is always given visible
 * = true.
 */
@Composable
fun showActions(uiState: UiState, callbacks: Callbacks, visible: Boolean) {
    // A null value means no dialog is shown. Because this is a single value, the cancel and delete
    // dialogs can never be open together. The state lives in remember, so it is lost when the
    // composition is recreated.
    var actionState by remember { mutableStateOf<CommuterAdminActiveAction?>(null) }

    // The system back press and the scaffold's back arrow use the same rule, so a change to that
    // rule has to be made in both lambdas.
    BackHandler(onBack = {
        if (isCancelable(uiState)) {
            actionState = CommuterAdminActiveAction.CANCEL
        } else {
            callbacks.onBackClick()
        }
    })
    ScreenScaffold(onBackClick = {
        if (isCancelable(uiState)) {
            actionState = CommuterAdminActiveAction.CANCEL
        } else {
            callbacks.onBackClick()
        }
    }) {
        Box {
            // The save button is enabled only while uiState.hasChanges is true. onSaveClick is
            // passed through without a confirmation step.
            CommuteRenewPanel(
                components3 = R.string.gardabex_commute_admin_save_button,
                enabled = uiState.hasChanges,
                onButtonClick = callbacks.onSaveClick,
                visible = true
            ) {

                // The top section shows the active period when there is one. The future period
                // appears here only when there is no active period. The lower block further down
                // needs an active period, so the future period is never drawn twice. For example,
                // with active null and future set, it shows here with edit and delete, and the
                // lower block renders nothing.
                if (uiState.activePeriodState != null) {
                    DividersSection(
                        modifier = Modifier.padding(start = 40.dp, top = 30.dp, end = 40.dp),
                        header = CommuterAdminActiveComposables.periodTitle
                    ) {
                        // isAutoRenew picks the status, and that choice makes renderPeriodDetails
                        // show the auto-renew date and the fixed price label instead of the end
                        // date and the length-based price.
                        renderPeriodDetails(
                            uiState.activePeriodState,
                            if (uiState.isAutoRenew) CommuterStatus.ACTIVE_AUTO_RENEW else CommuterStatus.ACTIVE_NO_RENEW
                        )
                    }
                } else if (uiState.futurePeriodState != null) {
                    DividersSection(
                        modifier = Modifier.padding(start = 40.dp, top = 30.dp, end = 40.dp),
                        header = {
                            LabeledRow(
                                stringResource(R.string.gardabex_commute_admin_period_title_future),
                                Modifier.padding(bottom = 6.dp)
                            ) {
                                Row {
                                    TextAction(
                                        R.string.gardabex_commute_admin_future_period_edit_title,
                                        modifier = Modifier.padding(end = 20.dp),
                                        onClick = callbacks.onEditPeriodClick
                                    )

                                    // Tapping delete does not call the callback. It sets DELETE so
                                    // that SimpleConfirmDialog appears first, and the deletion
                                    // happens only from that dialog's confirm action.
                                    StatusLine(
                                        stringResource(R.string.gardabex_commute_admin_future_period_delete_title),
                                        modifier = Modifier.clickable {
                                            actionState = CommuterAdminActiveAction.DELETE
                                        }
                                    )
                                }
                            }
                        }
                    ) {
                        renderPeriodDetails(uiState.futurePeriodState, CommuterStatus.FUTURE)
                    }
                }

                // The toggle can only be used when an active period exists. The callback sends the
                // negation of the current uiState.isAutoRenew and ignores any value the toggle
                // might report.
                AutoRenewToggle(
                    enabled = uiState.activePeriodState != null,
                    checked = uiState.isAutoRenew,
                    onAutoRenewChange = { callbacks.onAutoRenewChange(!uiState.isAutoRenew) },
                )

                Spacer(Modifier.height(60.dp))

                // With both periods present, the future period sits below the toggle and is greyed
                // out and non-clickable while auto-renew is on. With only an active period,
                // FutureCommuteCard offers to add one instead. With no active period this block
                // renders nothing.
                if (uiState.futurePeriodState != null && uiState.activePeriodState != null) {
                    DividersSection(
                        modifier = Modifier.padding(horizontal = 40.dp),
                        enabled = !uiState.isAutoRenew,
                        header = {
                            LabeledRow(
                                stringResource(R.string.gardabex_commute_admin_period_title_future),
                                Modifier.padding(bottom = 6.dp),
                                !uiState.isAutoRenew
                            ) {
                                Row {
                                    TextAction(
                                        R.string.gardabex_commute_admin_future_period_edit_title,
                                        Modifier
                                            .padding(end = 20.dp)
                                            .clickable(
                                                enabled = !uiState.isAutoRenew,
                                                onClick = callbacks.onEditPeriodClick
                                            ),
                                        !uiState.isAutoRenew,
                                        callbacks.onEditPeriodClick
                                    )

                                    StatusLine(
                                        stringResource(R.string.gardabex_commute_admin_future_period_delete_title),
                                        Modifier.clickable(enabled = !uiState.isAutoRenew) {
                                            actionState = CommuterAdminActiveAction.DELETE
                                        },
                                        enabled = !uiState.isAutoRenew
                                    )
                                }
                            }
                        }
                    ) {
                        // Passing !isAutoRenew as active greys out the icons, dividers and text of
                        // the future period while auto-renew is on.
                        renderPeriodDetails(uiState.futurePeriodState, CommuterStatus.FUTURE, !uiState.isAutoRenew)
                    }
                } else if (uiState.futurePeriodState == null && uiState.activePeriodState != null) {
                    FutureCommuteCard(!uiState.isAutoRenew, callbacks.onAddPeriodClick)
                }

                // Terms text
                ResourceLinkText(
                    R.string.gardabex_commute_admin_terms,
                    Modifier.padding(start = 60.dp, top = 60.dp, end = 60.dp)
                )
            }

            VisibleDivider(visible = visible)

            // The dialogs are drawn after the panel inside the Box, so they appear above the
            // content. Every dialog action sets actionState back to null before calling a
            // callback, so the dialog closes whatever the callback does.
            when (actionState) {
                // When leaving would drop changes, the user can dismiss the dialog and stay, save
                // through onSaveClick, or discard and leave through onBackClick.
                CommuterAdminActiveAction.CANCEL -> ThreeButtonDialog(
                    onDismiss = { actionState = null },
                    onConfirm = {
                        actionState = null
                        callbacks.onSaveClick()
                    },
                    onCancel = {
                        actionState = null
                        callbacks.onBackClick()
                    }
                )

                // The deletion goes through onDeletePeriodClick only after it is confirmed here.
                CommuterAdminActiveAction.DELETE -> SimpleConfirmDialog(
                    onDismiss = { actionState = null },
                    onConfirm = {
                        actionState = null
                        callbacks.onDeletePeriodClick()
                    }
                )

                else -> Unit
            }
        }
    }
}

/**
 * Draws the rows for one period: start date, end or renewal date, price with a payment note, and
 * dividers between them. When active is false, the icons, dividers and most of the text are shown
 * in grey or disabled.
 */
@Composable
fun renderPeriodDetails(
    period: CommuterAdminActiveViewModel.PeriodState,
    periodType: CommuterStatus,
    active: Boolean = true,
) {
    Row(Modifier.padding(vertical = 8.dp)) {
        Icon(
            painterResource(R.drawable.ic_calendar_start),
            null,
            Modifier
                .padding(end = 12.dp)
                .size(24.dp),
            if (active) Color.Unspecified else colorResource(R.color.grey)
        )

        // Both active statuses share the start-date label, while FUTURE uses the new-start label.
        // Every case shows period.startDate.
        when (periodType) {

            CommuterStatus.ACTIVE_NO_RENEW,
            CommuterStatus.ACTIVE_AUTO_RENEW -> {
                ResourceStatus(R.string.gardabex_commute_admin_start_date, enabled = active)
                Spacer(Modifier.weight(1f))
                StatusLabel(period.startDate, enabled = active)
            }

            CommuterStatus.FUTURE -> {
                ResourceStatus(R.string.gardabex_commute_admin_new_auto_start, enabled = active)
                Spacer(Modifier.weight(1f))
                StatusLabel(period.startDate, enabled = active)
            }
        }
    }

    Divider(color = colorResource(if (active) R.color.bottleGreen else R.color.grey))

    Row(Modifier.padding(vertical = 8.dp)) {
        // ACTIVE_AUTO_RENEW shows autoRenewDate with the renew icon and label. ACTIVE_NO_RENEW and
        // FUTURE show endDate with the end icon. The Triple is taken apart so that the icon, label
        // and date always change together.
        val (endDateIcon, endDateLabelRes, endDate) = if (periodType == CommuterStatus.ACTIVE_AUTO_RENEW) {
            Triple(
                first = R.drawable.ic_calendar_autorenew,
                second = R.string.gardabex_commute_admin_auto_renew,
                third = period.autoRenewDate
            )
        } else {
            Triple(
                first = R.drawable.ic_calendar_end,
                second = R.string.gardabex_commute_admin_end_date,
                third = period.endDate
            )
        }

        Icon(
            painterResource(endDateIcon),
            null,
            Modifier
                .padding(end = 12.dp)
                .size(24.dp),
            if (active) Color.Unspecified else colorResource(R.color.grey)
        )

        // At two days left or fewer, the row switches to DaysLeftText and DaysLeftDate, and these
        // receive no enabled flag, so active has no effect on them. For example, daysLeft = 2
        // takes this branch and daysLeft = 3 takes the normal one. Zero and negative values also
        // take this branch.
        if (period.daysLeft <= 2) {
            DaysLeftText(endDateLabelRes)
            Spacer(Modifier.weight(1f))
            DaysLeftDate(endDate)
        } else {
            ResourceStatus(endDateLabelRes, enabled = active)
            Spacer(Modifier.weight(1f))
            StatusLabel(endDate, enabled = active)
        }
    }

    Divider(color = colorResource(if (active) R.color.bottleGreen else R.color.grey))

    Row(Modifier.padding(top = 8.dp)) {
        // An auto-renewing period uses a fixed price label. For manual and future periods,
        // period.length is formatted into the label's string resource.
        val priceText = when (periodType) {
            CommuterStatus.ACTIVE_AUTO_RENEW -> stringResource(R.string.gardabex_commute_admin_price_auto_renew)
            CommuterStatus.ACTIVE_NO_RENEW,
            CommuterStatus.FUTURE -> stringResource(R.string.gardabex_commute_admin_price_manual, period.length)
        }

        StatusLabel(priceText, enabled = active)
        Spacer(Modifier.weight(1f))
        MessageText(period.displayPrice, enabled = active)
    }

    // The note under the price uses a separate string for FUTURE periods. Every other status
    // shares the default note.
    ResourceNote(
        id = when (periodType) {
            CommuterStatus.FUTURE -> R.string.gardabex_commute_admin_future_period_paid_at_start_title
            else -> R.string.gardabex_commute_admin_period_paid_at_start_title
        },
        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)
    )
}

// Whether leaving the screen has to be confirmed first.
private fun isCancelable(uiState: UiState): Boolean =
    uiState.activePeriodState != null && uiState.hasPendingFuturePeriod && !uiState.isAutoRenew ||
        uiState.activePeriodState == null && uiState.hasPendingFuturePeriod ||
        uiState.hasAutoRenewChanged
