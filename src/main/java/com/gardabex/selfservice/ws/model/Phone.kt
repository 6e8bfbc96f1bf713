/*
 * Holds a gardaBexNumber plus current and new country code and phone, all nullable.
 */
package com.gardabex.selfservice.ws.model

data class Phone(
    val gardaBexNumber: String?,
    val countryCode: String?,
    val phone: String?,
    val newCountryCode: String?,
    val newPhone: String?,
)
