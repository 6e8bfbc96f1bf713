/*
 * Turns a GardaBex or PayPlate identification into display text for its subscription, name and
 * state. getSubscriptionStatus classifies the commuter agreement against today's date.
 * buildSubscriptionStatusText picks a string for that state and display area, and reads the day
 * counts through currentPeriodOrThrow. The name and state-text functions dispatch on the
 * Identification subtype. Dates come from LocalDate.now() on each call, so results can change
 * across midnight.
 */
package com.gardabex.selfservice.util.extensions

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.data.DisplayArea
import com.gardabex.selfservice.core.data.SubscriptionState
import com.gardabex.selfservice.core.data.SubscriptionState.*
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.CommuterPeriod
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Identification.IdentificationState.*
import com.gardabex.selfservice.ws.model.PayPlate
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * No agreement gives NOT_SUBSCRIBED. An agreement with no periods, or whose periods all ended
 * before today, gives SUBSCRIBED_NOT_ACTIVE.
 */
fun GardaBex.getSubscriptionStatus(): SubscriptionState = commuterAgreement?.let { agreement ->
    val now = LocalDate.now()
    val periods = agreement.periods

    // A period that ends exactly today still counts as running.
    if(periods.any { it.endDate.isEqual(now) || it.endDate.isAfter(now) })
    {
        // The earliest start is taken over all periods. For example, a single period starting in 5
        // days gives SUBSCRIBED_FUTURE, while one that started 3 days ago and ends later gives
        // AUTO or MANUAL depending on isAutoRenew.
        periods.minByOrNull { it.startDate }?.startDate?.let { first ->
            when {
                first.isAfter(now)             -> SUBSCRIBED_FUTURE
                agreement.isAutoRenew          -> SUBSCRIBED_AUTO
                else                           -> SUBSCRIBED_MANUAL
            }
        }
        ?: SUBSCRIBED_NOT_ACTIVE
    }
    else
    {
        SUBSCRIBED_NOT_ACTIVE
    }
} ?: NOT_SUBSCRIBED

/**
 * The string resource comes from the state's textResFor for the given display area, and only the
 * MANUAL branch may apply span.
 */
fun GardaBex.buildSubscriptionStatusText(
    statusArea: DisplayArea,
    stringRes: ResourceStrings,
    span: ForegroundColorSpan? = null
): CharSequence = when (getSubscriptionStatus())
{
    NOT_SUBSCRIBED         -> stringRes.getString(NOT_SUBSCRIBED.textResFor(statusArea))

    SUBSCRIBED_NOT_ACTIVE  -> stringRes.getString(SUBSCRIBED_NOT_ACTIVE.textResFor(statusArea))

    // With 2 or fewer days left and a span given, the text after the first line break is coloured;
    // with 5 days left, or with no span, the plain text is returned.
    SUBSCRIBED_MANUAL      -> stringRes.getFormattedString(SUBSCRIBED_MANUAL.textResFor(statusArea), currentPeriodOrThrow().daysLeft.toString())
                                 .let { statusText ->
                                     currentPeriodOrThrow().daysLeft
                                         .takeIf { daysLeft -> daysLeft <= 2 }
                                         ?.let { daysLeft ->
                                             if (span != null)
                                             {
                                                 SpannableStringBuilder(statusText).apply {
                                                     // The span runs from just after the first '\n' to
                                                     // the end. If there is no '\n', indexOf gives -1,
                                                     // the start becomes 0, and the whole text is
                                                     // coloured.
                                                     setSpan(
                                                         span,
                                                         statusText.indexOf('\n') + 1,
                                                         statusText.length,
                                                         0)
                                                 }.let { spannable -> SpannedString.valueOf(spannable) }
                                             }
                                             else
                                             {
                                                 statusText
                                             }
                                         } ?: statusText
                                 }

    SUBSCRIBED_AUTO        -> stringRes.getFormattedString(SUBSCRIBED_AUTO.textResFor(statusArea), currentPeriodOrThrow().daysLeft.toString())

    // daysUntil is read from the earliest-starting period that has not ended yet.
    SUBSCRIBED_FUTURE      -> stringRes.getFormattedString(SUBSCRIBED_FUTURE.textResFor(statusArea), currentPeriodOrThrow().daysUntil.toString())
}

/**
 * This takes the period with the earliest start among those ending today or later.
 */
private fun GardaBex.currentPeriodOrThrow(): CommuterPeriod = commuterAgreement?.periods?.filter { !it.endDate.isBefore(LocalDate.now()) }?.minByOrNull { it.startDate }
                                                             ?: throw IllegalStateException("This shouldn't happen. Please check that getSubscriptionStatus catches the cases for CommuterAgreementStatus.NOT_SUBSCRIBED and SUBSCRIBED_NOT_ACTIVE")

/**
 * Keeps the last four characters, so "12345678" shows as "**** 5678" and a value shorter than four
 * characters is shown whole. A null number stays null.
 */
fun Identification.maskedCreditCardNumber() = creditCardMaskedNumber?.let { "**** ${it.takeLast(4)}" }

/**
 * A non-blank reference is preferred. Otherwise a pending identification falls back to the
 * resource name, or to "" when stringRes is null, and any other falls back to gardaBexNumber,
 * which may be null.
 */
fun GardaBex.bizzDisplayName(stringRes: ResourceStrings? = null): String?
{
    val fallback = stringRes?.getString(R.string.gardabex_tile_pending_state_fallback_name)

    return when
    {
        pending -> reference?.takeIf { it.isNotBlank() } ?: fallback ?: ""

        else                 -> reference?.takeIf { it.isNotBlank() } ?: gardaBexNumber
    }
}

/**
 * Subtypes other than GardaBex and PayPlate get an empty string.
 */
fun Identification.identificationDisplayName(stringRes: ResourceStrings?): String? = when(this)
{
    is GardaBex -> bizzDisplayName(stringRes)
    is PayPlate -> payPlateDisplayName()
    else -> ""
}

/**
 * A blank reference is skipped, but only a null carRegistrationNumber moves on to internalId; an
 * empty registration number is returned as it is.
 */
fun PayPlate.payPlateDisplayName() = reference
                                         ?.takeIf { it.isNotBlank() }
                                     ?: carRegistrationNumber
                                     ?: internalId

/**
 * States that are not listed fall through to the blocked label.
 */
fun GardaBex.bizzStateText(stringRes: ResourceStrings, locale: Locale) = when (state)
{
    PENDING                       -> stringRes.getString(R.string.gardabex_tile_pending)
    OK                            -> stringRes.getString(R.string.identification_active)
    EXPIRY_WARNING                -> stringRes.getString(R.string.card_about_to_expire)
    // For example, a March expiry with an English locale puts "March" into card_expired_month.
    // With no expiry date, the generic expired text is used instead.
    EXPIRY_BLOCKED                -> creditCardExpiryDate?.format(DateTimeFormatter.ofPattern("MMMM").withLocale(locale))
                                        ?.let {
                                            stringRes.getFormattedString(R.string.card_expired_month, it) }
                                        ?: stringRes.getString(R.string.card_expired)
    CREDIT_CARD_BLOCKED           -> stringRes.getString(R.string.card_invalid)
    BLOCKED                       -> stringRes.getString(R.string.gardabex_blocked)
    DISABLED                      -> stringRes.getString(R.string.gardabex_disabled)
    BEING_REPLACED                -> stringRes.getString(R.string.bizz_tile_being_replaced)
    READY_FOR_REPLACEMENT         -> stringRes.getString(R.string.bizz_tile_ready_for_replacement)
    else                          -> stringRes.getString(R.string.gardabex_blocked)
}

fun Identification.identificationStateText(stringRes: ResourceStrings, locale: Locale): String = when (this)
{
    is GardaBex -> bizzStateText(stringRes, locale)
    is PayPlate -> payPlateStateText(stringRes, locale)
    else -> ""
}

/**
 * Same mapping as bizzStateText, but with PayPlate strings and no replacement states; those states
 * fall to the blocked label along with any other unlisted state.
 */
fun PayPlate.payPlateStateText(stringRes: ResourceStrings, locale: Locale) =
    when (state)
    {
        PENDING               -> stringRes.getString(R.string.payplate_tile_pending)
        OK                    -> stringRes.getString(R.string.identification_active)
        EXPIRY_WARNING        -> stringRes.getString(R.string.card_about_to_expire)
        EXPIRY_BLOCKED        -> creditCardExpiryDate?.format(DateTimeFormatter.ofPattern("MMMM").withLocale(locale))
                                      ?.let {
                                          stringRes.getFormattedString(R.string.card_expired_month, it) }
                                      ?: stringRes.getString(R.string.card_expired)
        CREDIT_CARD_BLOCKED   -> stringRes.getString(R.string.card_invalid)
        BLOCKED               -> stringRes.getString(R.string.payplate_blocked)
        DISABLED              -> stringRes.getString(R.string.payplate_disabled)
        else                  -> stringRes.getString(R.string.payplate_blocked)
    }
