/*
 * Models a commuter period as an inclusive date range read by Gson, with day counts taken from
 * today's date. The secondary constructor turns a start and a length into an end date, and the
 * companion factories and resize methods all build through it.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit.DAYS

data class CommuterPeriod(
        @SerializedName("from") val startDate: LocalDate,
        @SerializedName("to") val endDate: LocalDate,
        @SerializedName("displayPrice") val displayPrice: String = "",
        @SerializedName("status") val status: CommuterPeriodStatus = CommuterPeriodStatus.PENDING) {

    /**
     * The end is start plus length minus one, so the range includes both ends: length 30 from the
     * 1st ends on the 30th.
     */
    constructor(startDate: LocalDate,
                length: Int = LENGTH_MIN,
                displayPrice: String = "",
                status: CommuterPeriodStatus = CommuterPeriodStatus.PENDING)
            : this(startDate, startDate.plusDays(length.toLong() - 1), displayPrice, status)
    @SerializedName("id") val id = ""
    /**
     * Today counts as a day left, so a period ending today gives 1 and one that ended yesterday
     * gives 0.
     */
    val daysLeft: Int
        get() = LocalDate.now().until(endDate, DAYS).toInt() + 1

    val daysUntil: Int
        get() = LocalDate.now().until(startDate, DAYS).toInt()

    val length: Int
        get() = startDate.until(endDate, DAYS).toInt() + 1

    companion object {
        const val LENGTH_MIN = 30
        const val LENGTH_MAX = 60

        fun getShortestStartingAt(start: LocalDate): CommuterPeriod {
            return CommuterPeriod(start, LENGTH_MIN)
        }

        fun getLongestStartingAt(start: LocalDate): CommuterPeriod {
            return CommuterPeriod(start, LENGTH_MAX)
        }
    }

    /**
     * Keeps the start and moves the end; the new period gets an empty price and PENDING status.
     */
    fun decreaseBy(days: Int): CommuterPeriod {
        return CommuterPeriod(startDate, length - days)
    }

    fun increaseBy(days: Int): CommuterPeriod {
        return CommuterPeriod(startDate, length + days)
    }
}
