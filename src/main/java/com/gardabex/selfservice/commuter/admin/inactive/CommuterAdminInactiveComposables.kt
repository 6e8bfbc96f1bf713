/*
 * Renders the commuter admin screen shown when there is no active period. InactiveContent takes
 * business, period and callback state from CommuterAdminInactiveViewModel. Inside a scaffold with
 * back navigation, it lays out a centred scrolling column with a status line, a terms link, a
 * manual-renewal section and an auto-renewal section. One autoRenew flag decides whether the
 * buttons in both sections are enabled. The preview object supplies default-constructed states and
 * callbacks with that flag set to true.
 */
package com.gardabex.selfservice.commuter.admin.inactive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.ActionCallbacks
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.BizzState
import com.gardabex.selfservice.commuter.admin.inactive.CommuterAdminInactiveViewModel.PeriodState
import com.gardabex.selfservice.core.compose.components.DatesPriceSection
import com.gardabex.selfservice.core.compose.components.DividersSection
import com.gardabex.selfservice.core.compose.components.HeaderWithButton
import com.gardabex.selfservice.core.compose.components.PeriodSectionLabels
import com.gardabex.selfservice.core.compose.components.ResourceCaption
import com.gardabex.selfservice.core.compose.components.ResourceLinkText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.SplitLayout
import com.gardabex.selfservice.core.compose.components.StatusLine
import com.gardabex.selfservice.core.compose.components.withHtml

@Composable
fun InactiveContent(
    bizzState: CommuterAdminInactiveViewModel.BizzState,
    periodState: CommuterAdminInactiveViewModel.PeriodState,
    callbacks: CommuterAdminInactiveViewModel.ActionCallbacks,
    autoRenew: Boolean
) {
    // Back presses are routed straight to callbacks.onBackClick.
    ScreenScaffold(
        onBackClick = callbacks.onBackClick
    ) {
        // The column scrolls vertically so the two sections, each pushed down by 60 dp of top
        // padding, stay reachable on short screens. The 40 dp horizontal padding narrows all
        // content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The gardabex number is formatted into the status message.
            StatusLine(
                stringResource(R.string.gardabex_commute_admin_no_active_periode, bizzState.bizzName),
                Modifier.padding(top = 30.dp),
                TextAlign.Center
            )

            ResourceLinkText(
                R.string.gardabex_commute_admin_terms,
                Modifier.padding(top = 10.dp)
            )

            ManualSection(
                autoRenew = autoRenew,
                onClick = callbacks.onManualRenewClick
            )

            // The price unit and value come from bizzState, not periodState. If either one is
            // null, the section shows no price subtext.
            AutoSection(
                autoRenew = autoRenew,
                startDate = periodState.periodStart,
                endDate = periodState.periodEnd,
                price = periodState.periodPrice,
                priceUnit = bizzState.cardType,
                priceValue = bizzState.paymentCard,
                onClick = callbacks.onAutoRenewClick
            )
        }
    }
}

/**
 * The manual-renewal section has only a header with a title and a button, and its content slot is
 * left empty. The button is enabled only when autoRenew is true.
 */
@Composable
private fun ManualSection(autoRenew: Boolean, onClick: () -> Unit) {
    DividersSection(
        header = {
            HeaderWithButton(
                headerText = stringResource(R.string.gardabex_commute_admin_new_manual_title).withHtml(
                    MaterialTheme.colors.onSurface
                ),
                buttonText = stringResource(R.string.gardabex_commute_admin_new_manual_button),
                enabled = autoRenew,
                onButtonClick = onClick
            )
        },
        content = { },
        modifier = Modifier.padding(top = 60.dp)
    )
}

/**
 * Dates and price are shown as the strings passed in, with no formatting here. The auto-renew
 * label is an empty string and autoRenewEnabled is fixed to false. The autoRenew parameter
 * therefore only gates the header button.
 */
@Composable
private fun AutoSection(
    autoRenew: Boolean,
    startDate: String,
    endDate: String,
    price: String,
    priceUnit: String?,
    priceValue: String?,
    onClick: () -> Unit
) {
    DatesPriceSection(
        header = {
            HeaderWithButton(
                headerText = stringResource(R.string.gardabex_commute_admin_new_auto_title).withHtml(
                    spanColor = MaterialTheme.colors.onSurface
                ),
                buttonText = stringResource(R.string.gardabex_commute_admin_new_auto_button),
                enabled = autoRenew,
                onButtonClick = { onClick() }
            )
        },
        labels = PeriodSectionLabels(
            start = stringResource(R.string.gardabex_commute_admin_new_auto_start),
            end = stringResource(R.string.gardabex_commute_admin_new_auto_end),
            autoRenew = "",
            priceText = stringResource(R.string.gardabex_commute_admin_new_auto_price),
            priceSubtext = when {
                // A subtext is built only when both values are present. The format string receives
                // priceValue first and priceUnit second. If either is null, priceSubtext is null.
                priceUnit != null && priceValue != null -> {
                    stringResource(
                        R.string.gardabex_commute_checkout_period_price_subtext,
                        priceValue,
                        priceUnit
                    )
                }

                else -> null
            }
        ),
        startDate = startDate,
        endDate = endDate,
        price = price,
        autoRenewEnabled = false,
        "",
        modifier = Modifier.padding(top = 60.dp)
    )
}

object CommuterAdminInactiveComposables {

    val preview: @Composable () -> Unit = {
        InactiveContent(
            BizzState(),
            PeriodState(),
            ActionCallbacks(),
            true
        )
    }

    /**
     * This is the caption explaining manual renewal, with 18 dp vertical padding. It is declared
     * with a SplitLayout receiver so it can be passed where a SplitLayout-scoped slot is expected.
     */
    val dividersSection: @Composable SplitLayout.() -> Unit = {
        ResourceCaption(
            id = R.string.gardabex_commute_admin_new_manual_text,
            modifier = Modifier.padding(vertical = 18.dp)
        )
    }
}
