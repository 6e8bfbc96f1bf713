/*
 * Maps a product and the user's units to one of five display states, and gives each state a short
 * lowercase name. create keeps only the units that pass isCompatibleWith, sorts them, and then
 * picks the state by a fixed priority: no units, then any usable unit, then any pending unit, else
 * inactive. Only Active carries units; the other four states are singleton objects.
 */
package com.gardabex.selfservice.model

import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Identification.IdentificationState
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.ProductAgreementType
import java.util.Locale

sealed class ProductState {
    object NoneState : ProductState()

    data class Active(val units: List<Identification>) : ProductState()

    object ActiveHiddenState : ProductState()

    object InactiveState : ProductState()

    object PendingState : ProductState()

    /**
     * The when covers every sealed subclass, so a new state will not compile until it gets a name
     * here.
     */
    val stateName: String
        get() =
            when (this) {
                is NoneState -> "none"
                is Active -> "active"
                is ActiveHiddenState -> "active_hidden"
                is InactiveState -> "inactive"
                is PendingState -> "pending"
            }

    companion object {
        /**
         * unitsWithAgreement is read only for Optional products. resourceStrings may be null and
         * feeds only the display-name sort key, where null names sort before non-null ones.
         */
        fun create(
            product: Product,
            units: List<Identification>,
            unitsWithAgreement: Set<Identification>,
            resourceStrings: ResourceStrings?
        ): ProductState {
            // Units sort by state order, then GardaBex before other types, then by lowercased
            // display name; Active keeps that order.
            return units.filter { it.isCompatibleWith(product) }.sortedWith(
                compareBy<Identification>(
                    { it.state.productOrder },
                    { if (it is GardaBex) 0 else 1 },
                    { it.identificationDisplayName(resourceStrings)?.lowercase(Locale.getDefault()) }
                )
            ).let { filteredUnits ->
                when {
                    filteredUnits.isEmpty() -> NoneState
                    // OK or EXPIRY_WARNING counts as usable and wins over PENDING, so units in
                    // states [PENDING, OK] give an active result, not PendingState.
                    filteredUnits.map { it.state }.any {
                        it == IdentificationState.OK || it == IdentificationState.EXPIRY_WARNING
                    } -> {
                        when (product.agreementType) {
                            // Required products hide the unit list entirely.
                            ProductAgreementType.Required -> ActiveHiddenState
                            ProductAgreementType.Optional -> {
                                // Drops units that already have an agreement. If every unit has
                                // one, Active gets an empty list rather than another state.
                                Active(filteredUnits.filter { it !in unitsWithAgreement })
                            }
                            else -> {
                                // Any other agreement type keeps all filtered units in sorted
                                // order.
                                Active(filteredUnits)
                            }
                        }
                    }
                    filteredUnits.map { it.state }.any { it == IdentificationState.PENDING } -> {
                        PendingState
                    }
                    else -> InactiveState
                }
            }
        }
    }
}
