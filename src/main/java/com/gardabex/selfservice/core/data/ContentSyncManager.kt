package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.firebase.ChildAddedEvent
import com.gardabex.selfservice.core.firebase.ChildChangedEvent
import com.gardabex.selfservice.core.firebase.ChildEvent
import com.gardabex.selfservice.core.firebase.ChildMovedEvent
import com.gardabex.selfservice.core.firebase.ChildRemovedEvent
import com.gardabex.selfservice.core.firebase.ParseErrorMessage
import com.gardabex.selfservice.core.firebase.childEventObservable
import com.gardabex.selfservice.core.firebase.snapshotOnceSingle
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.RawOperator
import com.gardabex.selfservice.ws.model.Station
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.Query
import kc.a_2
import java.io.Closeable
import java.util.concurrent.TimeUnit

private typealias HashMapOfOperators = HashMap<String, Operator>

/**
 * Loads the operators and stations for the current locale and keeps them in step with child
 * events; close() disposes every listener.
 */
class ContentSyncManager(
    private val gardaBexApi: GardaBexApi, firebaseDatabase: FirebaseDatabase,
    localeManager: LocaleManager, private val logger: zd.a_2
) : ProfileRepositoryContract, Closeable {

    // Keyed by query, so each reference gets at most one listener.
    private val disposables: MutableMap<Query, ob.b_2> = LinkedHashMap()

    // The locale is read once here, so both paths stay fixed for the life of this instance.
    private val operatorsRef = firebaseDatabase
        .getReference("content/operators/${localeManager.locale}")

    private val stationsRef = firebaseDatabase.getReference("content/stations/${localeManager.locale}")

    private val operatorsSubject = a_2.s0<Map<String, Operator>>()

    val operators: lb.m_2<Map<String, Operator>> get() = operatorsSubject.P()

    private fun syncOperators() {
        // Repeated sync calls return here instead of adding a second listener until close() clears
        // the map.
        if (disposables[operatorsRef] != null) return
        // Accumulate child events into one map, emitting at most every 2 seconds
        disposables[operatorsRef] = childEventObservable(operatorsRef)
            .Y(HashMapOfOperators(), ::mergeOperatorEvent)
            .m(2, TimeUnit.SECONDS)
            .S { it.toMap() }
            .d0(::onOperatorsReceived, ::onOperatorsError)
    }

    // Mutates and returns the same accumulator map. A snapshot that fails to parse or has no id
    // leaves the map unchanged.
    private fun mergeOperatorEvent(
        operatorsMap: HashMapOfOperators,
        event: ChildEvent
    ):
            HashMapOfOperators {
        val operator = try {
            event.snapshot.getValue(object : GenericTypeIndicator<RawOperator>() {})
        } catch (e: Exception) {
            logger.k(e, ParseErrorMessage)
            null
        } ?: return operatorsMap
        val operatorId = operator.id ?: return operatorsMap
        // If validation rejects the operator, any earlier entry under its id is removed, so no
        // stale operator remains.
        operator.validated(logger)?.let {
            // Moved events are handled like adds and changes: the entry is stored or replaced.
            if (event is ChildMovedEvent || event is ChildAddedEvent || event is ChildChangedEvent) {
                operatorsMap[operatorId] = it
            } else if (event is ChildRemovedEvent) {
                operatorsMap.remove(operatorId)
            }
        } ?: operatorsMap.remove(operatorId)
        return operatorsMap
    }

    private fun onOperatorsReceived(operatorList: Map<String, Operator>) {
        logger.n { "Operators received: ${operatorList.size}" }
        // A copy is emitted so later merges into the accumulator cannot change a map already
        // handed out.
        operatorsSubject.h(operatorList.toMap())
    }

    private fun onOperatorsError(throwable: Throwable) {
        logger.k(throwable) { "Operators error" }
    }

    private val stationsSubject = a_2.s0<Map<String, Station>>()

    val stations: lb.m_2<Map<String, Station>> get() = stationsSubject.P()

    private fun syncStations() {
        if (disposables[stationsRef] == null) {
            // Starts from the stations stored by fetchStations; the !! throws if none were stored,
            // which is why runSync follows that fetch.
            val stationMap = stationsSubject.u0()!!.toMutableMap()
            disposables[stationsRef] = childEventObservable(stationsRef)
                .v { event ->
                    val station = event.snapshot.getValue(object : GenericTypeIndicator<Station>() {})!!
                    if (event is ChildMovedEvent || event is ChildAddedEvent || event is ChildChangedEvent) {
                        stationMap[station.id] = station
                    } else if (event is ChildRemovedEvent) {
                        stationMap.remove(station.id)
                    }
                }
                .n(2, TimeUnit.SECONDS, nb.a_2.a())
                .d0({ onStationsUpdated(stationMap, it) }, ::onStationsSyncError)
        }
    }

    private fun onStationsUpdated(updatedStationMap: Map<String, Station>, event: ChildEvent) {
        stationsSubject.h(updatedStationMap)
    }

    private fun onStationsSyncError(throwable: Throwable) {
        logger.k(throwable) { "Fetching stations error" }
    }

    // Each access builds a new one-shot read. Stations are keyed by id, so a later duplicate id
    // replaces an earlier one.
    private val fetchStations: lb.b_2
        get() = snapshotOnceSingle(stationsRef)
            .t(jc.a_2.c())
            .r { stationList ->
                stationList.children.asSequence()
                    .map { it.getValue(object : GenericTypeIndicator<Station>() {})!! }
                    .map { it.id to it }.toMap()
            }
            .i { stationMap ->
                logger.n { "Stations received: ${stationMap.size}" }
                stationsSubject.h(stationMap)
            }
            .g { logger.h("Error syncing stations", it) }
            .p()

    // Live listeners start only after the initial station fetch has completed
    override fun getProfileSingle(): lb.b_2 =
            lb.b_2.w(listOf(fetchStations))
                .l { runSync() }

    // Stations go second because syncStations starts from the map fetchStations stored.
    private fun runSync() {
        syncOperators()
        syncStations()
    }

    override fun close() {
        // Clearing after disposal lets a later runSync attach fresh listeners, since both guards
        // look in this map.
        disposables.forEach { (_, s) -> s.d() }
        disposables.clear()
    }

    // Always false.
    override val hasPendingProfile: Boolean get() = false
}
