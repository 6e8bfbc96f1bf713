/*
 * Carries one customer's confirmed profile as an immutable value, with equals, hashCode and copy
 * generated by the data class.
 */
package com.gardabex.selfservice.ws.model

/**
 * Only customerNumber and token can never be null, and the four flags have no defaults, so every
 * caller must pass them.
 */
data class ConfirmedProfileOrder(
    val customerNumber: String,
    val name: String?,
    val email: String?,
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
    val pending: Boolean,
    val token: String
)
