/*
 * Immutable record of a customer profile tied to an order id, holding contact, address and phone
 * details plus password, business-customer and pending flags.
 */
package com.gardabex.selfservice.ws.model

/**
 * Only orderId and the Boolean flags are non-null; every other field may be absent.
 */
data class ProfileOrder(
    val orderId: String,

    val name: String?,
    val email: String?,
    val repeatEmail: String?,
    val address1: String?,
    val address2: String?,
    val zipCode: String?,
    val acceptOfferEmail: Boolean,
    val city: String?,
    val languageId: String?,
    val countryId: String?,

    val phoneCountryCode: String?,
    val phone: String?,

    val cellPhoneCountryCode: String?,
    val cellPhone: String?,

    val hasPassword: Boolean,

    val businessCustomer: Boolean,
    val contactPersonName: String?,
    val vatNumber: String?,

    val pending: Boolean
)
