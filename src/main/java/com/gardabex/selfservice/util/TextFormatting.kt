package com.gardabex.selfservice.util

import java.util.Locale

/**
 * One line each for the street lines, "zip city" and the country; blank parts are left out. Null
 * when nothing is left.
 */
fun formatAddress(address1: String?, address2: String?, zipCode: String?, city: String?, countryName: String?): String? =
    listOf(address1, address2, listOfNotNull(zipCode, city).filter { it.isNotBlank() }.joinToString(" "), countryName)
        .filterNot { it.isNullOrBlank() }
        .takeIf { it.isNotEmpty() }
        ?.joinToString("\n")

/**
 * The name line above [formatAddress]'s lines.
 */
fun formatFullAddress(name: String?, address1: String?, address2: String?, zipCode: String?, city: String?, countryName: String?): String? =
    listOfNotNull(name?.takeIf { it.isNotBlank() }, formatAddress(address1, address2, zipCode, city, countryName))
        .takeIf { it.isNotEmpty() }
        ?.joinToString("\n")

/**
 * "+45 12345678": the country code, then the number. Null without a number.
 */
fun formatPhoneNumber(countryCode: String?, phoneNumber: String?): String? =
    phoneNumber?.takeIf { it.isNotBlank() }
        ?.let { listOfNotNull(countryCode?.takeIf { code -> code.isNotBlank() }, it).joinToString(" ") }

/**
 * Two decimals with the locale's decimal separator, e.g. 12.5 gives "12,50" in Danish.
 */
fun Locale.formatAmount(amount: Float): String = String.format(this, "%.2f", amount)

/**
 * Markdown links "[text](url)" become HTML anchors; other text is left as it is.
 */
fun String.markdownLinksToHtml(): String =
    replace(Regex("""\[([^\]]*)]\(([^)\s]*)\)""")) { "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>" }
