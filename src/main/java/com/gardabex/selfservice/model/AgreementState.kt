/*
 * Classifies a product's agreement status from its agreement type and code and the identifications
 * that already have an agreement. create filters those identifications to ones compatible with the
 * product, sorts them and returns the first matching state. OK carries the sorted list. stateName
 * gives each state a lowercase string key.
 */
package com.gardabex.selfservice.model

import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Product
import com.gardabex.selfservice.ws.model.ProductAgreementType
import java.util.Locale

sealed class AgreementState {

    object Empty : AgreementState()

    object Optional : AgreementState()

    object Unknown : AgreementState()

    object Required : AgreementState()

    data class OK(val units: List<Identification>) : AgreementState()

    object UnitsInactive : AgreementState()

    /**
     * Note that OK maps to "valid" rather than "ok".
     */
    val stateName get() = when (this) {
        is Empty -> "empty"
        is Optional -> "optional"
        is Unknown -> "unknown"
        is Required -> "required"
        is OK -> "valid"
        is UnitsInactive -> "units_inactive"
    }

    companion object {

        fun create(
            product: Product,
            unitsWithAgreement: List<Identification>,
            stringRes: ResourceStrings
        ): AgreementState {
            // With no agreement type the identifications are not examined at all.
            if (product.agreementType == null) {
                return Empty
            }
            // Sorted by state productOrder, then GardaBex units before other identifications, then
            // display name ignoring case, so "a" and "B" keep that order.
            val units: List<Identification> = unitsWithAgreement
                .filter { it.isCompatibleWith(product) }
                .sortedWith(
                    compareBy(
                        { it.state.productOrder },
                        { if (it is GardaBex) 0 else 1 },
                        { it.identificationDisplayName(stringRes)?.lowercase(Locale.getDefault()) }
                    )
                )
            // Rules are checked top to bottom. An optional product therefore gives Optional or OK
            // even when its agreement code is null. A required product with a code and two units,
            // neither in state OK, falls through to UnitsInactive.
            return when {
                product.agreementType == ProductAgreementType.Optional ->
                    if (units.isEmpty()) Optional else OK(units)
                product.agreementCode == null ->
                    Unknown
                units.isEmpty() ->
                    Required
                // One OK unit is enough, and the OK result still lists the inactive units
                // alongside it.
                units.any { identification -> identification.state == Identification.IdentificationState.OK } ->
                    OK(units)
                else ->
                    UnitsInactive
            }
        }
    }
}
