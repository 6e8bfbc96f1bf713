/*
 * Models a pay-plate identification as a subtype of Identification. It supplies idNumber from
 * internalId and derives a display state from the pending, credit-card, agreement and block
 * fields. That state in turn chooses the icon drawable.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.R

data class PayPlate(
    val internalId: String,
    val paymentMethod: Int,
    val cellPhone: String?,
    val cellPhoneCountryCode: String?,
    val agreementStatus: Int,
    val manualChoosePayment: Boolean,

    val vehicleBrand: String?,
    val vehicleModel: String?,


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
    override protected val agreements: RawAgreementsWrapper?
) : Identification() {

    override val idNumber: String
        get() = internalId

    /**
     * State is recomputed on every read. EXPIRY_BLOCKED, CREDIT_CARD_BLOCKED and BLOCKED have no
     * branch of their own, so all three fall through to the alert icon.
     */
    override val iconRes: Int
        get() = when (state) {
            IdentificationState.PENDING -> R.drawable.identification_card_icon_inactive
            IdentificationState.OK -> R.drawable.identification_card_icon_active
            IdentificationState.DISABLED -> R.drawable.identification_card_icon_disabled
            IdentificationState.EXPIRY_WARNING -> R.drawable.identification_card_icon_warning
            else -> R.drawable.identification_card_icon_alert
        }

    /**
     * The checks run in priority order and the first match wins. For example, a pending plate with
     * an expired card is PENDING, and agreementStatus 1 together with status 1 gives DISABLED, not
     * BLOCKED.
     */
    override val state: IdentificationState
        get() = if (pending) {
            IdentificationState.PENDING
        } else if (creditCardState == CreditCardState.EXPIRED) {
                IdentificationState.EXPIRY_BLOCKED
            } else if (creditCardState == CreditCardState.BLOCKED) {
                IdentificationState.CREDIT_CARD_BLOCKED
            } else if (agreementStatus == 1) {
                IdentificationState.DISABLED
            } else if (status == 1 || economyBlocked) {
                IdentificationState.BLOCKED
            } else if (creditCardState == CreditCardState.EXPIRE_SOON) {
                IdentificationState.EXPIRY_WARNING
            } else {
                IdentificationState.OK
            }
}
