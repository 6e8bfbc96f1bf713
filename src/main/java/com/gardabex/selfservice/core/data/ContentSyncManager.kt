/*
 * Keeps locale-specific operator and station maps from Firebase Realtime Database in
 * BehaviorSubjects. syncProfileCompletable first loads every station once. Only after that
 * completes does runSync start live child-event listeners for operators and stations. Each
 * listener folds added, changed, moved and removed events into a map and publishes a copy after
 * two seconds without events. Subscriptions are kept per query, so each listener starts at most
 * once until close() disposes them all.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.firebase.ChildAddedEvent
import com.gardabex.selfservice.core.firebase.ChildChangedEvent
import com.gardabex.selfservice.core.firebase.ChildEvent
import com.gardabex.selfservice.core.firebase.ChildMovedEvent
import com.gardabex.selfservice.core.firebase.ChildRemovedEvent
import com.gardabex.selfservice.core.firebase.ParseErrorMessage
import com.gardabex.selfservice.core.firebase.childEventStream
import com.gardabex.selfservice.core.firebase.snapshotOnce
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.RawOperator
import com.gardabex.selfservice.ws.model.Station
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.Query
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger
import java.io.Closeable
import java.util.concurrent.TimeUnit

private typealias HashMapOfOperators = HashMap<String, Operator>

class ContentSyncManager(
    private val gardaBexApi: GardaBexApi, firebaseDatabase: FirebaseDatabase,
    localeManager: LocaleManager, private val logger: KLogger
) : ProfileRepositoryContract, Closeable {

    // Keyed by query so the sync methods can skip a query that already has a subscription; close()
    // empties the map so the listeners can start again.
    private val disposables: MutableMap<Query, Disposable> = LinkedHashMap()

    // The locale is read once at construction, so a later locale change does not move either
    // reference.
    private val operatorsRef = firebaseDatabase
        .getReference("content/operators/${localeManager.locale}")

    private val stationsRef = firebaseDatabase.getReference("content/stations/${localeManager.locale}")

    private val operatorsSubject = BehaviorSubject.create<Map<String, Operator>>()

    // hide() keeps callers from casting back to the subject and pushing values.
    val operators: Observable<Map<String, Operator>> get() = operatorsSubject.hide()

    private fun syncOperators() {
        // The entry stays after the stream errors or ends, so operators are not resubscribed until
        // close().
        if (disposables[operatorsRef] != null) return
        // Accumulate child events into one map, emitting at most every 2 seconds
        disposables[operatorsRef] = operatorsRef.childEventStream()
            .scan(HashMapOfOperators(), ::mergeOperatorEvent)
            .debounce(2, TimeUnit.SECONDS)
            .map { it.toMap() }
            .subscribe(::onOperatorsReceived, ::onOperatorsError)
    }

    // The scan accumulator mutates and returns the same HashMap on every event, so the downstream
    // toMap copy keeps emitted maps from changing. Example: ChildAdded for id "a" puts it, and a
    // later ChildRemoved for "a" removes it.
    private fun mergeOperatorEvent(
        operatorsMap: HashMapOfOperators,
        event: ChildEvent
    ):
            HashMapOfOperators {
        // A snapshot that fails to parse is logged and skipped, leaving the map unchanged.
        val operator = try {
            event.snapshot.getValue(object : GenericTypeIndicator<RawOperator>() {})
        } catch (e: Exception) {
            logger.error(e, ParseErrorMessage)
            null
        } ?: return operatorsMap
        // Operators without an id cannot be keyed and are ignored.
        val operatorId = operator.id ?: return operatorsMap
        // The let block ends in an if statement and so returns Unit, not null. The elvis removal
        // therefore runs only when validated returns null, whatever the event type.
        operator.validated(logger)?.let {
            if (event is ChildMovedEvent || event is ChildAddedEvent || event is ChildChangedEvent) {
                operatorsMap[operatorId] = it
            } else if (event is ChildRemovedEvent) {
                operatorsMap.remove(operatorId)
            }
        } ?: operatorsMap.remove(operatorId)
        return operatorsMap
    }

    private fun onOperatorsReceived(operatorList: Map<String, Operator>) {
        logger.debug { "Operators received: ${operatorList.size}" }
        // The value from map() is already a copy; this makes one more before publishing.
        operatorsSubject.onNext(operatorList.toMap())
    }

    // After an error the stream has ended and no new values are emitted.
    private fun onOperatorsError(throwable: Throwable) {
        logger.error(throwable) { "Operators error" }
    }

    private val stationsSubject = BehaviorSubject.create<Map<String, Station>>()

    val stations: Observable<Map<String, Station>> get() = stationsSubject.hide()

    private fun syncStations() {
        if (disposables[stationsRef] == null) {
            // The !! requires fetchStations to have emitted first, which syncProfileCompletable
            // ensures. Live events then update a copy of the fetched map.
            val stationMap = stationsSubject.value!!.toMutableMap()
            // stationMap is captured and mutated on every event. Debounce emits on the main thread
            // only after two quiet seconds, so a burst of events leads to one publication.
            disposables[stationsRef] = stationsRef.childEventStream()
                .doOnNext { event ->
                    val station = try {
                        event.snapshot.getValue(object : GenericTypeIndicator<Station>() {})
                    } catch (e: Exception) {
                        logger.error(e, ParseErrorMessage)
                        null
                    } ?: return@doOnNext
                    if (event is ChildMovedEvent || event is ChildAddedEvent || event is ChildChangedEvent) {
                        stationMap[station.id] = station
                    } else if (event is ChildRemovedEvent) {
                        stationMap.remove(station.id)
                    }
                }
                .debounce(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ onStationsUpdated(stationMap, it) }, ::onStationsSyncError)
        }
    }

    private fun onStationsUpdated(updatedStationMap: Map<String, Station>, event: ChildEvent) {
        // The copy protects subscribers from later changes made by the doOnNext handler.
        stationsSubject.onNext(updatedStationMap.toMap())
    }

    private fun onStationsSyncError(throwable: Throwable) {
        logger.error(throwable) { "Fetching stations error" }
    }

    // The getter builds a new Completable on each access. A null child value makes the !! throw,
    // and the error is logged and fails the Completable. When two children share an id, toMap
    // keeps the later one.
    private val fetchStations: Completable
        get() = stationsRef.snapshotOnce()
            .observeOn(Schedulers.io())
            .map { stationList ->
                stationList.children.asSequence()
                    .map { it.getValue(object : GenericTypeIndicator<Station>() {})!! }
                    .map { it.id to it }.toMap()
            }
            .doOnSuccess { stationMap ->
                logger.debug { "Stations received: ${stationMap.size}" }
                // Replaces the whole station map; live events from syncStations build on this
                // snapshot.
                stationsSubject.onNext(stationMap)
            }
            .doOnError { logger.error("Error syncing stations", it) }
            .ignoreElement()

    // Live listeners start only after the initial station fetch has completed
    override fun syncProfileCompletable(): Completable =
            Completable.merge(listOf(fetchStations))
                .doOnComplete { runSync() }

    // Both methods check their own guard, so calling this again does not add subscriptions.
    private fun runSync() {
        syncOperators()
        syncStations()
    }

    // Disposes every live listener and clears the keys so a later sync can start again.
    override fun close() {
        disposables.forEach { (_, s) -> s.dispose() }
        disposables.clear()
    }

    // Always false.
    override fun hasPendingProfile(): Boolean = false
}
