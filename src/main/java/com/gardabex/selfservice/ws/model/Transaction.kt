/*
 * Holds one settled transaction as an immutable value: identification, operator, optional toll
 * station, settled price with currency, and a PDF link.
 */
package com.gardabex.selfservice.ws.model

import org.threeten.bp.ZonedDateTime

/**
 * Names, toll station and description may be null, while price, currency and PDF link are always
 * required.
 */
data class Transaction(
        val timestamp: Long,

        val dateTime: ZonedDateTime,

        val identificationType: String,

        val identificationId: String,

        val identificationName: String?,

        val operatorId: String,

        val operatorName: String?,

        val tollStationId: Int?,

        val tollStationName: String?,

        val textDescription: String?,

        val settledPriceInclVAT: Float,

        val settledCurrencyCode: String,

        val linkToPdf: String
)
