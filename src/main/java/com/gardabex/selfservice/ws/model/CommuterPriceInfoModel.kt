/*
 * Carries a price quote for a period start and length, with a nested MetaInfo holding minimum and
 * maximum dates and lengths.
 */
package com.gardabex.selfservice.ws.model

import org.threeten.bp.LocalDate

data class CommuterPriceInfoModel(
        val startDate: LocalDate,
        val periodLength: Int,
        val displayPrice: String,
        val totalWeight: Int,
        val product: String) {

    data class MetaInfo(
            val minStartDate: LocalDate,
            val maxEndDate: LocalDate,
            val minLength: Int,
            val maxLength: Int)
}
