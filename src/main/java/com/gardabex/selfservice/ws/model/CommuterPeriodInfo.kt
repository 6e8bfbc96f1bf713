/*
 * Pairs a commuter period start date with a period length as plain data.
 */
package com.gardabex.selfservice.ws.model

import org.threeten.bp.LocalDate

data class CommuterPeriodInfo(
        val startDate: LocalDate,
        val periodLength: Int)
