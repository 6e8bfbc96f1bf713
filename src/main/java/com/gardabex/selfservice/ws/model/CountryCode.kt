/*
 * Holds one country's name, car and phone codes, priority and licence-plate rules as an immutable
 * value.
 */
package com.gardabex.selfservice.ws.model

/**
 * Both licence-plate patterns are kept as plain strings and may be null.
 */
data class CountryCode(
    val countryId: String?,
    val countryName: String?,
    val carCountryId: String?,
    val phoneCountryCode: String?,
    val priority: Int,
    val licensePlateRegex: String?,
    val licensePlatePrefixRegex: String?,
    val allowANPR: Boolean
)
