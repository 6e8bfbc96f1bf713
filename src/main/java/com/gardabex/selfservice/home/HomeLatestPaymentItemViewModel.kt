/*
 * Wraps one enriched transaction and exposes display-ready fields for a latest-payment row, each
 * recomputed from the transaction on every read.
 */
package com.gardabex.selfservice.home

import androidx.annotation.DrawableRes
import com.gardabex.selfservice.util.formatDate
import com.gardabex.selfservice.ws.model.EnrichedTransaction

data class HomeLatestPaymentItemViewModel(
    val enrichedTransaction: EnrichedTransaction
) {

    val formattedDate: String
        get() = enrichedTransaction.dateTime.formatDate("dd. MMM, yyyy")

    val description: String?
        get() = enrichedTransaction.description

    @get:DrawableRes
    val iconRes: Int
        get() = enrichedTransaction.getIconRes()

    val identificationName: String?
        get() = enrichedTransaction.identificationName

    /**
     * Every dot becomes a comma, so "12.50" shows as "12,50".
     */
    val formattedPrice: String
        get() = enrichedTransaction.price.replace(".", ",")
}
