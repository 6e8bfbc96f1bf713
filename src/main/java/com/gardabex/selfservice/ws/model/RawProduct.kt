/*
 * RawProduct holds product data in which every field is optional, and validated turns it into a
 * Product or returns null. The required fields are checked one at a time. The first one that fails
 * logs a warning and ends the call. Optional strings pass through blankToNull before they are
 * copied into the Product.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.util.extensions.blankToNull
import mu.KLogger

/**
 * A missing sortOrder defaults to Int.MAX_VALUE rather than null, so it never causes a product to
 * be rejected.
 */
data class RawProduct(
    val id: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val sortOrder: Int = Int.MAX_VALUE,
    val category: String? = null,
    val allowsGardaBex: Boolean? = null,
    val allowsPayByPlate: Boolean? = null,
    val howToText: String? = null,
    val readMoreText: String? = null,
    val contactText: String? = null,
    val imageUrl: String? = null,
    val illustrationUrl: String? = null,
    val logoUrl: String? = null,
    val agreementType: String? = null,
    val agreementCode: String? = null,
    val agreementOkText: String? = null,
    val agreementMissingText: String? = null,
    val agreementUnknownText: String? = null,
    val agreementUrl: String? = null,
    val agreementTokenUrl: String? = null,
    val unitsOkText: String? = null,
    val noUnitsText: String? = null,
    val onlyInactiveAgreementUnitsText: String? = null,
    val onlyInactiveUnitsText: String? = null,
    val onlyPendingUnitsText: String? = null,
    val operatorId: String? = null
) {
    /**
     * The checks run in a fixed order: id, title, subTitle, allowsGardaBex, allowsPayByPlate,
     * category. Only the first failure is logged, so a product missing both title and category
     * logs just the title warning.
     */
    fun validated(logger: KLogger): Product? {
        if (id.isNullOrBlank()) {
            // With no id to name the product, the whole object is logged through the data class
            // toString.
            logger.warn { "Product has no id: $this" }
            return null
        }

        if (title.isNullOrBlank()) {
            logger.warn { "Product $id has no title" }
            return null
        }

        if (subTitle.isNullOrBlank()) {
            logger.warn { "Product $id has no subTitle" }
            return null
        }

        // The flags are only checked for null, so a value of false passes.
        if (allowsGardaBex == null) {
            logger.warn { "Product $id has no allowsGardaBex" }
            return null
        }

        if (allowsPayByPlate == null) {
            logger.warn { "Product $id has no allowsPayByPlate" }
            return null
        }

        if (category.isNullOrBlank()) {
            logger.warn { "Product $id has no category" }
            return null
        }

        // The checks above let Kotlin smart-cast the required fields to non-null types here. The
        // category string must go through Category.parse, and agreementType goes to
        // ProductAgreementType.parse whenever it is non-null.
        return Product(
            id = id,
            title = title,
            subtitle = subTitle,
            sortOrder = sortOrder,
            category = Category.parse(category),
            allowsGardaBex = allowsGardaBex,
            allowsPayByPlate = allowsPayByPlate,
            howToText = howToText?.blankToNull(),
            readMoreText = this.readMoreText?.blankToNull(),
            contactText = contactText?.blankToNull(),
            imageUrl = imageUrl?.blankToNull(),
            illustrationUrl = illustrationUrl?.blankToNull(),
            logoUrl = logoUrl?.blankToNull(),
            agreementType = agreementType?.let { ProductAgreementType.parse(it) },
            agreementCode = agreementCode?.blankToNull(),
            agreementOkText = agreementOkText?.blankToNull(),
            agreementMissingText = agreementMissingText?.blankToNull(),
            agreementUnknownText = agreementUnknownText?.blankToNull(),
            agreementUrl = agreementUrl?.blankToNull(),
            agreementTokenUrl = agreementTokenUrl?.blankToNull(),
            unitsOkText = unitsOkText?.blankToNull(),
            noUnitsText = noUnitsText?.blankToNull(),
            onlyInactiveAgreementUnitsText = onlyInactiveAgreementUnitsText?.blankToNull(),
            onlyInactiveUnitsText = onlyInactiveUnitsText?.blankToNull(),
            onlyPendingUnitsText = onlyPendingUnitsText?.blankToNull(),
            operatorId = operatorId?.blankToNull()
        )
    }
}
