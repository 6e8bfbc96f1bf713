/*
 * Holds identifications with lookups in both directions between unit ids and agreement codes; a
 * product resolves to units through its agreement code, or an empty set when the code is unknown.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.EnrichedAgreement
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Product

data class UnitCache(
    val allUnits: List<Identification>,
    val agreementsForUnitId: Map<String, Set<EnrichedAgreement>>,
    val unitsForAgreementCode: Map<String, Set<Identification>>
) {
    fun getUnitsForProduct(product: Product): Set<Identification> {
        return unitsForAgreementCode[product.agreementCode] ?: setOf()
    }
}
