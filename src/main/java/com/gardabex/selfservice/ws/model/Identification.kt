/*
 * Base for identifications: subclasses supply raw fields such as state, card expiry and ids, and
 * this class derives display colors, a typed id, product compatibility and a credit-card state.
 * The state drives both text colors and the urgency ranking in the companion extension. Card
 * expiry is built from a month and a two-digit year, then feeds creditCardState.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.R
import org.threeten.bp.LocalDate

abstract class Identification {
    abstract val iconRes: Int
    abstract val status: Int
    abstract val pending: Boolean

    abstract val state: IdentificationState
    /**
     * Only PENDING is grey; every other state uses bottleGreen.
     */
    val stateTextColor get() = when (state) {
        IdentificationState.PENDING -> R.color.grey
        else -> R.color.bottleGreen
    }
    /**
     * Blocked, disabled and placeholder states fall to warning red.
     */
    val titleTextColor get() = when (state) {
        IdentificationState.PENDING -> R.color.bottleGreen
        IdentificationState.OK,
        IdentificationState.EXPIRY_WARNING,
        IdentificationState.READY_FOR_REPLACEMENT,
        IdentificationState.BEING_REPLACED -> R.color.green
        else -> R.color.warning_red
    }

    /**
     * Placeholders are never compatible, since only GardaBex and PayPlate are matched.
     */
    fun isCompatibleWith(product: Product) = when {
        // A product allowing both kinds accepts either; the result depends only on the product
        // flags and the runtime type.
        product.allowsGardaBex && this is GardaBex -> true
        product.allowsPayByPlate && this is PayPlate -> true
        else -> false
    }

    abstract val idNumber: String

    abstract val carCountryId: String?
    abstract val carCountryDesc: String?
    abstract val carRegistrationNumber: String?

    abstract val economyBlocked: Boolean

    /**
     * Any other type throws, so a new subclass needs a branch here; placeholders take the prefix
     * isBizz selects.
     */
    val id: String
            get() = when (this) {
                is GardaBex -> "BB:$gardaBexNumber"
                is PayPlate -> "PBP:$internalId"
                is PlaceholderIdentification -> if (isBizz) "BB:Placeholder" else "PBP:Placeholder"
                else -> throw IllegalStateException("Cannot determine id for unknown class $javaClass")
            }

    abstract val creditCardTypeId: String?
    abstract val creditCardTypeName: String?
    abstract val creditCardExpiryMonth: Int
    abstract val creditCardExpiryYear: Int
    val creditCardExpiryDate: LocalDate?
        get() {
            // The year is stored as two digits: 27 gives 2027, while 0 gives 2000 and is rejected.
            val year = 2000 + creditCardExpiryYear
            if (year > 2000 && creditCardExpiryMonth in 1..12) {
                val expiryDate = LocalDate.of(year, creditCardExpiryMonth, 1)
                // Moves to the month's last day, e.g. 25 and 2 give 2025-02-28.
                return expiryDate.withDayOfMonth(expiryDate.lengthOfMonth())
            }
            return null
        }
    abstract val creditCardBlocked: Boolean
    abstract val creditCardMaskedNumber: String?
    val creditCardState: CreditCardState
        get() {
            val now = LocalDate.now()
            // With no expiry, LocalDate.MAX means only the blocked flag can change the state.
            val expiryDate = creditCardExpiryDate ?: LocalDate.MAX
            // Expiry outranks blocking; for expiry 2025-03-31, EXPIRE_SOON starts on 2025-03-01.
            return if (now.isAfter(expiryDate)) CreditCardState.EXPIRED
            else if (creditCardBlocked) CreditCardState.BLOCKED
            else if (now.isAfter(expiryDate.minusMonths(1))) CreditCardState.EXPIRE_SOON
            else CreditCardState.OK
        }

    abstract val reference: String?

    protected abstract val agreements: RawAgreementsWrapper?

    enum class IdentificationState(val urgencyOrder: Int, val productOrder: Int) {
        // productOrder numbers states that share an urgencyOrder, starting at 0.
        EXPIRY_BLOCKED(0, 0),
        CREDIT_CARD_BLOCKED(0, 1),
        BLOCKED(0, 2),
        DISABLED(0, 3),
        EXPIRY_WARNING(1, 0),
        READY_FOR_REPLACEMENT(1, 1),
        OK(3, 0),
        BEING_REPLACED(4, 0),
        PENDING(4, 1),
        PLACEHOLDER(5, 0);

        companion object OptionalProductsUrgency {
            private const val COMMUTER_URGENCY_ORDER = 2

            /**
             * An OK GardaBex with a commuter agreement gets 2, between the warning states at 1 and
             * OK at 3.
             */
            fun GardaBex.urgencyWithCommuter(): Int {
                return when {
                    state == OK && hasCommuterAgreement -> COMMUTER_URGENCY_ORDER
                    else -> state.urgencyOrder
                }
            }
        }
    }

    enum class CreditCardState {
        OK,
        BLOCKED,
        EXPIRE_SOON,
        EXPIRED,
    }
}
