package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.EnrichedAgreement
import com.gardabex.selfservice.util.extensions.ignoreResult
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.RawAgreement
import ic.e_2
import java.io.InvalidClassException
import lb.m_2
import lb.s_2
import lb.w_2
import lb.x_2
import qb.b_2
import zd.a_2

/**
 * Stores all agreements associated with bro bizzes and paytags, stored digested
 * Agreements are populated asynchronously
 */
class UnitAgreementCache(
    private val gardaBexManager: GardaBexRepository,
    private val payPlateManager: PayPlateRepository,
    private val metadataManager: ContentSyncManager,
    private val logger: a_2
) {
    /**
     * Holds the most recently built UnitCache; it is fed only by emitUnitsCache.
     */
    private val unitCacheSubject = kc.a_2.s0<UnitCache>()

    private val units = unitCacheSubject.P()

    private val unitsCacheStream = m_2
        .i(
            gardaBexManager.broBizzes,
            payPlateManager.payPlateSubject,
            b_2<List<Identification>, List<Identification>, List<Identification>> { a, b -> a + b }
        )
        .L(::loadUnitsAgreements)
        .S(::buildUnitsCache)

    private fun loadUnitsAgreements(allUnits: List<Identification>): w_2<List<UnitAndAgreements>> =
        ic.b_2.a(allUnits).L(::loadUnitAgreements).n0()

    private fun loadUnitAgreements(unit: Identification): w_2<UnitAndAgreements> =
        // pending units get no agreements loaded
        (if (unit.pending) {
             s_2.q(emptyList<EnrichedAgreement>())
        } else {
            s_2.q(unit)
                .d(agreementsStep())
                .d(operatorsStep())
        })
            .r { l -> UnitAndAgreements(unit, l.toSet()) }

    /**
     * Indexes units by agreement code. If units A and B both hold code X, map["X"] = {A, B}. Units
     * with no agreements are still listed in unitList but get no map entry.
     */
    private fun buildUnitsCache(unitsAndAgreements: List<UnitAndAgreements>): UnitCache {
        val unitList = unitsAndAgreements.map { it.unit }
        // If two units share an id, the later one's agreements overwrite the earlier one's.
        val agreements = unitsAndAgreements.map { it.unit.id to it.agreements }.toMap()

        val map = HashMap<String, HashSet<Identification>>().apply {
            unitList.forEach { unit ->
                agreements[unit.id]?.forEach { agreement ->
                    val set = this[agreement.agreement.code] ?: hashSetOf()
                    set.add(unit)
                    this[agreement.agreement.code] = set
                }
            }
        }

        return UnitCache(unitList, agreements, map)
    }

    /**
     * Started at construction. Each built cache goes to emitUnitsCache and each error goes to
     * reportCacheError.
     */
    init {
        unitsCacheStream.d0(::emitUnitsCache, ::reportCacheError).ignoreResult()
    }

    private fun emitUnitsCache(unitCache: UnitCache) {
        unitCacheSubject.h(unitCache)
    }

    private fun reportCacheError(e: Throwable) {
        logger.k(e) { "unitsCacheStream error" }
    }

    val unitsCache get() = units

    /**
     * An agreement is dropped when validated() returns null or when no operator is known for its
     * operatorId.
     */
    private fun operatorsStep() = x_2<ApiResponse<List<RawAgreement>>, List<EnrichedAgreement>> { s ->
        e_2.a(
            s,
            metadataManager.operators
                .l0(1L)
                .b0()
        )
            .r { (agreements, operators) ->
                agreements.data?.mapNotNull { ag ->
                    ag.validated()?.let { validAg ->
                        operators[validAg.operatorId]?.let { operator ->
                            EnrichedAgreement(validAg, operator)
                        }
                    }
                }
            }
    }

    /**
     * GardaBex units are looked up by gardaBexNumber and PayPlate units by internalId. Any other
     * type fails with InvalidClassException.
     */
    private fun agreementsStep() = x_2<Identification, ApiResponse<List<RawAgreement>>> { s ->
        s.l { unit ->
            when (unit) {
                is GardaBex -> gardaBexManager.getSpecialAgreements(unit.gardaBexNumber)
                is PayPlate -> payPlateManager.getSpecialAgreements(unit.internalId)
                else ->  s_2.j(InvalidClassException("Unsupported unit type: $unit"))
            }
        }
    }
}
