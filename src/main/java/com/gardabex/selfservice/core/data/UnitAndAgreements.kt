/*
 * Pairs one identification with a set of enriched agreements.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.EnrichedAgreement
import com.gardabex.selfservice.ws.model.Identification

data class UnitAndAgreements(
    val unit: Identification,
    val agreements: Set<EnrichedAgreement>
)
