/*
 * An immutable Commuter price quote with a one-time claim flag. Equality, hashing and the string
 * form use only the four constructor values and ignore the flag, so a claimed quote still equals
 * an unclaimed quote with the same data.
 */
package com.gardabex.selfservice.core.data

import org.threeten.bp.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

class CommuterPriceInfo(
    val startDate: LocalDate, val periodLength: Int,
    val displayPrice: String, val product: String
) {

    /**
     * An AtomicBoolean lets claim() run from several threads: compareAndSet lets only one caller
     * switch false to true.
     */
    private val claimed = AtomicBoolean(false)

    val isClaimed: Boolean get() = claimed.get()

    // Returns true only for the first caller
    fun claim(): Boolean = claimed.compareAndSet(false, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommuterPriceInfo) return false

        if (startDate != other.startDate) return false
        if (periodLength != other.periodLength) return false
        if (displayPrice != other.displayPrice) return false
        if (product != other.product) return false

        return true
    }

    /**
     * Uses the same four fields as equals with the usual multiply-by-31 fold, and leaves out
     * claimed so the hash stays in step with equals.
     */
    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + periodLength
        result = 31 * result + displayPrice.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommuterPriceInfo(startDate=$startDate, periodLength=$periodLength, displayPrice=$displayPrice, product=$product)"
    }
}
