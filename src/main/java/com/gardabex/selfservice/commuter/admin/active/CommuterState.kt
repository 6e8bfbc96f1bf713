/*
 * Records whether a commuter agreement has an active period, a future period and auto-renew, and
 * works out which CommuterOperation steps turn one such state into another. encodeState packs each
 * state into an integer code. transitionsTo looks up the pair of codes in a fixed table of
 * operation lists and returns an empty list for any pair the table lacks.
 */
package com.gardabex.selfservice.commuter.admin.active

import com.gardabex.selfservice.ws.model.CommuterAgreement

data class CommuterState(val hasActivePeriod: Boolean, val hasFuturePeriod: Boolean, val isAutoRenew: Boolean) {
    /**
     * Each period flag is true when the matching period is non-null.
     */
    constructor(agreement: CommuterAgreement) : this(
        hasActivePeriod = agreement.activePeriod != null,
        hasFuturePeriod = agreement.futurePeriod != null,
        isAutoRenew = agreement.isAutoRenew
    )

    // Writes the flags as decimal digits in field order; without an active period the leading digit is left out
    private fun encodeState(): Int {
        val encoded =
            listOf(hasActivePeriod, hasFuturePeriod, isAutoRenew)
                .mapIndexed { i, v ->
                    when {
                        i == 0 && !v -> ""
                        v -> "1"
                        else -> "0"
                    }
                }
                .joinToString("")
        // Worked examples: (true, false, true) gives "101", which is 101. (false, true, false)
        // gives "10", which is 10. (false, false, true) gives "01", which parses to 1, so a
        // leading zero is lost as well.
        return encoded.toInt()
    }

    companion object {
        /**
         * The keys are (from, to) pairs of encoded states, and each list gives its operations in
         * order. For example, 110 to 101 deletes the future period and then updates auto-renew.
         */
        private val transitions = mapOf(
            (10 to 10) to listOf(CommuterOperation.DeleteFuturePeriod, CommuterOperation.CreateFuturePeriod),
            (100 to 101) to listOf(CommuterOperation.UpdateAutoRenew),
            (100 to 110) to listOf(CommuterOperation.CreateFuturePeriod),
            (100 to 111) to listOf(CommuterOperation.UpdateAutoRenew),
            (101 to 100) to listOf(CommuterOperation.UpdateAutoRenew),
            (101 to 110) to listOf(CommuterOperation.CreateFuturePeriod),
            (110 to 100) to listOf(CommuterOperation.DeleteFuturePeriod),
            (110 to 101) to listOf(CommuterOperation.DeleteFuturePeriod, CommuterOperation.UpdateAutoRenew),
            (110 to 110) to listOf(CommuterOperation.DeleteFuturePeriod, CommuterOperation.CreateFuturePeriod),
            (110 to 111) to listOf(CommuterOperation.DeleteFuturePeriod, CommuterOperation.UpdateAutoRenew)
        )
    }

    /**
     * Pairs missing from the table give an empty list. This includes every same-state pair except
     * 10 and 110, whose entries delete the future period and then create it again.
     */
    fun transitionsTo(other: CommuterState) = transitions[encodeState() to other.encodeState()] ?: emptyList()
}
