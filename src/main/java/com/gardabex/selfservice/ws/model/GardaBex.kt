/*
 * Holds one GardaBex identification from the web service and derives its display state from raw
 * flags. The state getter folds the pending, credit-card, block and replacement flags into one
 * IdentificationState. Both iconRes and canSubscribeForCommuter read that state, so reordering its
 * checks changes icons and commuter eligibility together. Every derived property has a custom
 * getter and no backing field, so it is recomputed on each read.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.R

data class GardaBex(
    val identificationTypeId: Int,
    val gardaBexNumber: String,
    val gardaBexTypeId: String,
    val customerBlocked: Boolean,
    val vehicleClassId: String?,
    val vehicleClassDesc: String?,
    val isEasyGoPlus: Boolean,
    val paymentMethod: Int,
    val isBeingReplaced: Boolean,
    val readyForReplacement: Boolean,
    override val carCountryDesc: String?,
    override val carCountryId: String?,
    override val carRegistrationNumber: String?,
    override val reference: String?,
    override val status: Int,
    override val creditCardBlocked: Boolean,
    override val economyBlocked: Boolean,
    override val creditCardMaskedNumber: String?,
    override val creditCardExpiryMonth: Int,
    override val creditCardExpiryYear: Int,
    override val creditCardTypeId: String?,
    override val creditCardTypeName: String?,
    override val pending: Boolean,
    override val agreements: RawAgreementsWrapper?,
) : Identification() {

    val commuterAgreement: CommuterAgreement?
        get() {
            // Validates each raw agreement and keeps only the commuter ones. singleOrNull yields
            // null when there are none and also when there are two or more, so duplicates read as
            // having no commuter agreement.
            return agreements?.data?.mapNotNull { it.validated() as? CommuterAgreement }?.singleOrNull()
        }
    val hasCommuterAgreement
        get() = commuterAgreement != null

    /**
     * Eligible only when no single commuter agreement exists and the state is not one of these
     * blocking states. For example, EXPIRY_WARNING or READY_FOR_REPLACEMENT still allow
     * subscribing.
     */
    val canSubscribeForCommuter
        get() = !hasCommuterAgreement && state !in listOf(
            IdentificationState.CREDIT_CARD_BLOCKED,
            IdentificationState.EXPIRY_BLOCKED,
            IdentificationState.BEING_REPLACED,
            IdentificationState.BLOCKED,
            IdentificationState.DISABLED,
            IdentificationState.PENDING,
        )

    /**
     * The else branch gives the alert icon to EXPIRY_BLOCKED, CREDIT_CARD_BLOCKED, BLOCKED and any
     * state not listed.
     */
    override val iconRes: Int
        get() = when (state) {
            IdentificationState.EXPIRY_WARNING, IdentificationState.READY_FOR_REPLACEMENT -> {
                R.drawable.identification_card_icon_warning
            }
            IdentificationState.OK -> {
                R.drawable.identification_card_icon_active
            }
            IdentificationState.PENDING -> {
                R.drawable.identification_card_icon_inactive
            }
            IdentificationState.BEING_REPLACED -> {
                R.drawable.identification_card_icon_being_replaced
            }
            IdentificationState.DISABLED -> R.drawable.identification_card_icon_disabled
            else -> R.drawable.identification_card_icon_alert
        }

    override val idNumber: String
        get() = gardaBexNumber

    /**
     * When both isBeingReplaced and readyForReplacement are true, the READY_FOR_REPLACEMENT check
     * fails, so the state becomes BEING_REPLACED.
     */
    override val state: IdentificationState
        get() {
            // Checks run in priority order and the first match wins, so a pending GardaBex reports
            // PENDING even with an expired or blocked card, and card problems outrank customer or
            // economy blocks.
            return if (pending) IdentificationState.PENDING
            else if (creditCardState == CreditCardState.EXPIRED) IdentificationState.EXPIRY_BLOCKED
            else if (creditCardState == CreditCardState.BLOCKED) IdentificationState.CREDIT_CARD_BLOCKED
            else if (customerBlocked) IdentificationState.DISABLED
            else if (status == 1 || economyBlocked) IdentificationState.BLOCKED
            else if (creditCardState == CreditCardState.EXPIRE_SOON) IdentificationState.EXPIRY_WARNING
            else if (!isBeingReplaced && readyForReplacement) IdentificationState.READY_FOR_REPLACEMENT
            else if (isBeingReplaced) IdentificationState.BEING_REPLACED
            else IdentificationState.OK
        }
}
