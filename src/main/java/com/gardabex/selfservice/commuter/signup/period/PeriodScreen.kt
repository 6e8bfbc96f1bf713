/*
 * Renders the commute period step: either a single start date with a date-picker button, or a
 * manual editor with a day-count stepper, start and end date buttons and a price line.
 * PeriodScreen wraps everything in ScreenScaffold and CommuteRenewPanel, chooses the body by
 * periodState.isAutoRenew, and forwards every click to the matching ClickHandlers callback. Its
 * only local state is showAbortDialog, which turns a cancel tap into a confirmation dialog before
 * onCancelClick runs. The four plain functions at the end map the same auto-renew flag to string
 * resource ids for titles, body text and accordion content.
 */
package com.gardabex.selfservice.commuter.signup.period

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.common.CommuterViewModel
import com.gardabex.selfservice.core.compose.components.AbortCommuteDialog
import com.gardabex.selfservice.core.compose.components.AccountType
import com.gardabex.selfservice.core.compose.components.BodyText
import com.gardabex.selfservice.core.compose.components.ClickableUrlText
import com.gardabex.selfservice.core.compose.components.CommuteRenewPanel
import com.gardabex.selfservice.core.compose.components.DraggableWidth
import com.gardabex.selfservice.core.compose.components.HeroText
import com.gardabex.selfservice.core.compose.components.LimitedText
import com.gardabex.selfservice.core.compose.components.OutlinedTextButton
import com.gardabex.selfservice.core.compose.components.ResourceActionButton
import com.gardabex.selfservice.core.compose.components.ResourceCaption
import com.gardabex.selfservice.core.compose.components.ResourceText
import com.gardabex.selfservice.core.compose.components.ScreenScaffold
import com.gardabex.selfservice.core.compose.components.StatusLabel
import com.gardabex.selfservice.core.compose.components.withHtml
import com.gardabex.selfservice.core.compose.theme.AppTheme

/**
 * Stateless manual-period editor: it never changes periodLength or the dates itself, so every
 * change must come back from the caller as new arguments on the next recomposition.
 */
@Composable
fun PeriodSelector(
    periodLength: Int,
    periodStart: String,
    periodEnd: String,
    periodPriceState: CommuterViewModel.PriceState,
    onDecreasePeriodClick: () -> Unit,
    onIncreasePeriodClick: () -> Unit,
    onPeriodStartClick: () -> Unit,
    onPeriodEndClick: () -> Unit
) {
    // Despite its name, this value only sets the width of the spacers on either side of the day
    // count, not the size of the buttons.
    val buttonSize = 32.dp
    // The period length can be changed between 30 and 60 days
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Decrease is disabled only when the length equals exactly 30, so the button alone does
        // not clamp; keeping the value inside the range depends on whoever handles
        // onDecreasePeriodClick.
        IconButton(
            onClick = onDecreasePeriodClick,
            enabled = periodLength != 30
        ) {
            Icon(
                painterResource(R.drawable.ic_remove_circle_outline),
                contentDescription = null,
                tint = when (periodLength) {
                    // The grey tint is chosen by the same equality as enabled, so the icon looks
                    // disabled exactly when the button is.
                    30 -> colorResource(R.color.grey)
                    else -> MaterialTheme.colors.primary
                }
            )
        }
        Spacer(Modifier.width(buttonSize))
        BodyText(periodLength.toString())
        Spacer(Modifier.width(buttonSize))
        // Mirrors the decrease button with an upper bound of 60; for example, at 60 this button is
        // disabled and grey, while decrease stays enabled.
        IconButton(
            onClick = onIncreasePeriodClick,
            enabled = periodLength != 60
        ) {
            Icon(
                painterResource(R.drawable.ic_add_circle_outline),
                contentDescription = null,
                tint = when (periodLength) {
                    60 -> colorResource(R.color.grey)
                    else -> MaterialTheme.colors.primary
                }
            )
        }
    }
    Spacer(modifier = Modifier.height(24.dp))
    ResourceCaption(R.string.gardabex_commute_period_manual_days_subtext)
    Spacer(modifier = Modifier.height(32.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // PeriodScreen passes the full start string here but the short end string for the end
        // button.
        OutlinedTextButton(
            text = periodStart,
            onClick = onPeriodStartClick
        )
        Spacer(Modifier.width(12.dp))
        Image(painterResource(R.drawable.ic_arrow_forward), contentDescription = null)
        Spacer(Modifier.width(12.dp))
        OutlinedTextButton(
            text = periodEnd,
            onClick = onPeriodEndClick
        )
    }
    Spacer(modifier = Modifier.height(32.dp))
    // Any PriceState other than Completed, Error or Loading falls through to the empty branch and
    // draws no price line.
    when (val priceState = periodPriceState) {
        is CommuterViewModel.PriceState.Completed -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The price is substituted into the string resource first, and only then is the
                // whole result parsed as HTML.
                val htmlText =
                    stringResource(
                        R.string.gardabex_commute_period_manual_price,
                        priceState.priceText
                    ).withHtml()
                // Price part from its first occurrence to the end is shown in the disabled text colour
                val text = buildAnnotatedString {
                    append(htmlText)
                    // Worked example: if the parsed text were "Total 120 kr" and priceText "120
                    // kr", indexOf gives 6 and the style covers 6 up to the length, 12, so only
                    // the price is greyed.
                    addStyle(
                        SpanStyle(color = colorResource(R.color.disabledText)),
                        htmlText.indexOf(priceState.priceText),
                        htmlText.length
                    )
                }
                ClickableUrlText(text, TextAlign.Center, AppTheme.textStyle(MaterialTheme.typography.body2))
                // A fixed 12dp wide, 1dp thick divider placed after the price text inside the same
                // row.
                Divider(
                    Modifier.requiredWidth(12.dp),
                    thickness = 1.dp
                )
            }
        }

        is CommuterViewModel.PriceState.Error -> {
            // Reuses the price resource, filling the slot with errorText instead of a price, and
            // adds no extra colour span.
            ClickableUrlText(
                stringResource(
                    R.string.gardabex_commute_period_manual_price,
                    priceState.errorText
                ).withHtml(),
                TextAlign.Center,
                AppTheme.textStyle(MaterialTheme.typography.body2)
            )
        }

        is CommuterViewModel.PriceState.Loading -> {
            // While a new price loads, lastPriceText stays visible in a status label so the line
            // does not go blank.
            StatusLabel(priceState.lastPriceText, Modifier.padding(horizontal = 40.dp))
        }

        else -> {}
    }
}

@Composable
fun PeriodScreen(
    periodState: CommuterViewModel.PeriodState,
    uiState: CommuterViewModel.UiState,
    callbacks: CommuterViewModel.ClickHandlers,
    isLoading: Boolean = false
) {
    // remember keeps the flag across recompositions only; it is not saved across configuration
    // changes.
    var showAbortDialog by remember { mutableStateOf(false) }
    // When onCancelClick is null, null is passed on as well; otherwise cancel is replaced by a
    // lambda that only opens the dialog, so the real cancel runs later from onConfirm.
    ScreenScaffold(
        onBackClick = callbacks.onBackClick,
        onCancelClick = callbacks.onCancelClick?.let {
            {
                showAbortDialog = true
            }
        }
    ) {
        // isLoading drives only the panel's indicator; the period controls stay interactive while
        // it is shown.
        CommuteRenewPanel(
            components = uiState.accordionTitleRes,
            components2 = uiState.accordionBodyRes,
            components3 = uiState.buttonRes,
            showLoadingIndicator = isLoading,
            onButtonClick = callbacks.onNextClick
        ) {
            ResourceText(
                uiState.titleRes,
                Modifier.padding(top = 48.dp).width(IntrinsicSize.Min)
            )
            LimitedText(
                stringResource(uiState.subtitleRes),
                Modifier.padding(horizontal = 40.dp).padding(top = 24.dp)
            )
            DraggableWidth(1f)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Auto-renew shows just the short start date; the manual branch shows length, full
                // start, short end and price.
                if (periodState.isAutoRenew) {
                    AutoRenewDate(periodState.periodStartShort, callbacks.onPeriodStartClick)
                } else {
                    PeriodSelector(
                        periodState.periodLength,
                        periodState.periodStart,
                        periodState.periodEndShort,
                        periodState.priceState,
                        callbacks.onDecreasePeriodClick,
                        callbacks.onIncreasePeriodClick,
                        callbacks.onPeriodStartClick,
                        callbacks.onPeriodEndClick
                    )
                }
            }
            DraggableWidth(1f)
            // Confirm clears the flag before invoking the original cancel callback; dismiss only
            // clears it.
            if (showAbortDialog) {
                // The dialog variant depends only on isAdmin: ADMIN for admins, SIGN_UP for
                // everyone else.
                AbortCommuteDialog(
                    type = if (periodState.isAdmin) AccountType.ADMIN else AccountType.SIGN_UP,
                    onDismiss = { showAbortDialog = false },
                    onConfirm = {
                        showAbortDialog = false
                        callbacks.onCancelClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Auto-renew body: a title, the start date in large text and a button that opens the start-date
 * picker.
 */
@Composable
fun AutoRenewDate(
    periodStart: String,
    onPeriodStartClick: () -> Unit
) {
    LimitedText(
        text = stringResource(R.string.gardabex_commute_period_auto_date_title)
    )
    Spacer(Modifier.height(12.dp))
    HeroText(periodStart)
    Spacer(Modifier.height(38.dp))
    // Uses the same onPeriodStartClick as the manual start button, so both modes share one
    // start-date handler.
    ResourceActionButton(
        R.string.gardabex_commute_period_auto_datepicker_button,
        onClick = onPeriodStartClick
    )
}

/**
 * Each of these four mappers returns the auto variant of a resource when isAutoRenew is true and
 * the manual variant otherwise.
 */
fun periodAccordionTextRes(isAutoRenew: Boolean): Int =
    if (isAutoRenew) R.string.gardabex_commute_period_auto_accordion_text
    else R.string.gardabex_commute_period_manual_accordion_text

fun periodAccordionTitleRes(isAutoRenew: Boolean): Int =
    if (isAutoRenew) R.string.gardabex_commute_period_auto_accordion_title
    else R.string.gardabex_commute_period_manual_accordion_title

fun periodTextRes(isAutoRenew: Boolean): Int =
    if (isAutoRenew) R.string.gardabex_commute_period_auto_text
    else R.string.gardabex_commute_period_manual_text

fun periodTitleRes(isAutoRenew: Boolean): Int =
    if (isAutoRenew) R.string.gardabex_commute_period_auto_title
    else R.string.gardabex_commute_period_manual_title
