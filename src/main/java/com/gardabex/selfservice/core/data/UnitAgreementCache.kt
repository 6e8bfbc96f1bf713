/*
 * Keeps the latest cache of GardaBex and PayPlate units, with each unit's special agreements
 * indexed both by unit id and by agreement code. Whenever either unit list changes, the combined
 * list is reloaded. Each non-pending unit fetches its agreements, pairs them with operators from
 * ContentSyncManager, and falls back to an empty set on error. The subscription started in init
 * pushes each resulting UnitCache into a BehaviorSubject, so subscribers to unitsCache receive the
 * latest cache at once.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.EnrichedAgreement
import com.gardabex.selfservice.util.extensions.ignoreResult
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.RawAgreement
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.BehaviorSubject
import java.io.InvalidClassException
import mu.KLogger

/**
 * Stores all agreements associated with bro bizzes and paytags, stored digested
 * Agreements are populated asynchronously
 */
class UnitAgreementCache(
    private val gardaBexManager: GardaBexRepository,
    private val payPlateManager: PayPlateRepository,
    private val metadataManager: ContentSyncManager,
    private val logger: KLogger
) {
    /**
     * Replays the most recent UnitCache to each new subscriber; hide() stops callers from casting
     * it back and pushing values.
     */
    private val unitCacheSubject = BehaviorSubject.create<UnitCache>()

    private val units = unitCacheSubject.hide()

    /**
     * Waits until both sources have emitted once, then concatenates the two lists with GardaBex
     * units first.
     */
    private val unitsCacheStream = Observable
        .combineLatest(
            gardaBexManager.broBizzes,
            payPlateManager.getPayPlateSubject(),
            BiFunction<List<Identification>, List<Identification>, List<Identification>> { a, b -> a + b }
        )
        .flatMapSingle(::loadUnitsAgreements)
        .map(::buildUnitsCache)

    /**
     * Loads all units concurrently; toList waits for every load, and its order follows completion
     * rather than input order. An empty unit list yields an empty list.
     */
    private fun loadUnitsAgreements(allUnits: List<Identification>): SingleSource<List<UnitAndAgreements>> =
        allUnits.toObservable().flatMapSingle(::loadUnitAgreements).toList()

    private fun loadUnitAgreements(unit: Identification): SingleSource<UnitAndAgreements> =
        // pending units get no agreements loaded
        (if (unit.pending) {
             Single.just(emptyList<EnrichedAgreement>())
        } else {
            // Errors from either step are logged and replaced by an empty list, so one failing
            // unit cannot fail the whole reload.
            Single.just(unit)
                .compose(agreementsStep())
                .compose(operatorsStep())
                .doOnError { e -> logger.error(e) { "Failed to load agreements for unit ${unit.id}" } }
                .onErrorReturnItem(emptyList<EnrichedAgreement>())
        })
            .map { l -> UnitAndAgreements(unit, l.toSet()) }

    private fun buildUnitsCache(unitsAndAgreements: List<UnitAndAgreements>): UnitCache {
        val unitList = unitsAndAgreements.map { it.unit }
        // Agreement sets keyed by unit id; if two units share an id, the later entry wins.
        val agreements = unitsAndAgreements.map { it.unit.id to it.agreements }.toMap()

        // Reverse index from agreement code to the units holding it. Example: U1 with codes X and
        // Y plus U2 with X gives X→{U1, U2} and Y→{U1}.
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

    init {
        // Subscribes at construction, so loading starts before any consumer exists. An upstream
        // error is only logged and ends this subscription, while the subject keeps its last cache.
        unitsCacheStream.subscribe(::emitUnitsCache, ::reportCacheError).ignoreResult()
    }

    private fun emitUnitsCache(unitCache: UnitCache) {
        unitCacheSubject.onNext(unitCache)
    }

    private fun reportCacheError(e: Throwable) {
        logger.error(e) { "unitsCacheStream error" }
    }

    val unitsCache get() = units

    /**
     * Takes the first operators value and zips it with the agreements response. It keeps only
     * agreements that validate and whose operatorId is found in the operators map, and drops the
     * rest silently. A null data list gives an empty result.
     */
    private fun operatorsStep() = SingleTransformer<ApiResponse<List<RawAgreement>>, List<EnrichedAgreement>> { s ->
        Singles.zip(
            s,
            metadataManager.operators
                .take(1L)
                .firstOrError()
        )
            .map { (agreements, operators) ->
                agreements.data.orEmpty().mapNotNull { ag ->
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
    private fun agreementsStep() = SingleTransformer<Identification, ApiResponse<List<RawAgreement>>> { s ->
        s.flatMap { unit ->
            when (unit) {
                is GardaBex -> gardaBexManager.getSpecialAgreements(unit.gardaBexNumber)
                is PayPlate -> payPlateManager.getSpecialAgreements(unit.internalId)
                else ->  Single.error(InvalidClassException("Unsupported unit type: $unit"))
            }
        }
    }
}
