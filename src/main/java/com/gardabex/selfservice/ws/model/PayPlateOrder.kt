/*
 * Holds one order, keyed by orderId, with its plate, phone and card details; only orderId is
 * non-null.
 */
package com.gardabex.selfservice.ws.model

data class PayPlateOrder(
    val orderId: String,
    val carRegistrationNumber: String?,
    val carCountryId: String?,
    val cellPhone: String?,
    val cellPhoneCountryCode: String?,
    val creditCardMaskedNumber: String?,
    val creditCardTypeName: String?,
    val reference: String?
)
