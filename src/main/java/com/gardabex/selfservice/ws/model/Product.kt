/*
 * Holds one product's display texts, image links, two allow flags and agreement settings as a
 * read-only value with generated equality and copy.
 */
package com.gardabex.selfservice.ws.model

/**
 * Only the five unit-status texts default to null, so callers may omit them; every other
 * parameter, nullable or not, must be passed.
 */
data class Product(
    val id: String,
    val title: String,
    val subtitle: String,
    val sortOrder: Int,
    val category: Category,
    val allowsGardaBex: Boolean,
    val allowsPayByPlate: Boolean,
    val howToText: String?,
    val readMoreText: String?,
    val contactText: String?,
    val imageUrl: String?,
    val illustrationUrl: String?,
    val logoUrl: String?,
    val agreementType: ProductAgreementType?,
    val agreementCode: String?,
    val agreementOkText: String?,
    val agreementMissingText: String?,
    val agreementUnknownText: String?,
    val agreementUrl: String?,
    val agreementTokenUrl: String?,
    val unitsOkText: String? = null,
    val noUnitsText: String? = null,
    val onlyInactiveAgreementUnitsText: String? = null,
    val onlyInactiveUnitsText: String? = null,
    val onlyPendingUnitsText: String? = null,
    val operatorId: String?,
)
