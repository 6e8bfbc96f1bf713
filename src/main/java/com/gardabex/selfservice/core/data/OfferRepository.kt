/*
 * Keeps the latest sorted offer list for the current locale in a BehaviorSubject and serves it to
 * observers. The init block starts a subscription that lasts as long as the repository. It listens
 * to the locale's child events, folds them into a map keyed by offer id, waits for a 2-second
 * quiet period and publishes the list sorted by sortOrder. refreshOffers runs a separate one-shot
 * pass over the same pipeline, and syncProfileCompletable calls it with force set. A locale change
 * moves the listener to the new locale's path.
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
import com.gardabex.selfservice.util.extensions.ignoreResult
import com.gardabex.selfservice.ws.model.Offer
import com.gardabex.selfservice.ws.model.RawOffer
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

/**
 * Offer data stream loaded from the Firebase database for the current locale.
 */
class OfferRepository(
    private val firebaseDatabase: FirebaseDatabase,
    private val localeManager: LocaleManager,
    private val logger: KLogger
) : ProfileRepositoryContract {

    /**
     * Holds no value until the first list arrives; refreshOffers checks this to decide whether a
     * fetch is needed.
     */
    private val offerSubject = BehaviorSubject.create<List<Offer>>()

    override fun hasPendingProfile(): Boolean = false

    override fun syncProfileCompletable(): Completable = refreshOffers(true)

    init {
        fetchOffers()
            .subscribe(::emitOffers, { logger.error(it) { "Offers stream error" } })
            .ignoreResult()
    }

    /**
     * A list equal element by element to the previous one is not re-emitted.
     */
    fun getOffersStream(): Observable<List<Offer>> = offerSubject.distinctUntilChanged()

    /**
     * Without force, this completes at once when a list was already published; otherwise it waits
     * for the first debounced list from a new listener.
     */
    fun refreshOffers(forceRefresh: Boolean = false): Completable = Completable.create { e ->
        if (forceRefresh || offerSubject.value == null) {
            var offersSubscription: Disposable? = null
            offersSubscription = fetchOffers()
                .take(1L)
                .subscribe(
                    {
                        // An empty list is not published, so observers keep the previous offers,
                        // but the Completable still completes.
                        if (it.isNotEmpty()) {
                            offerSubject.onNext(it)
                        }
                        e.onComplete()
                    },
                    {
                        e.onError(it)
                    }
                )
            // Disposing the Completable before the first list arrives removes this extra listener.
            e.setCancellable { offersSubscription?.dispose() }
        } else {
            e.onComplete()
        }
    }

    /**
     * switchMap drops the previous locale's listener when the locale code changes. Debouncing by 2
     * seconds collapses the burst of added events on first attach into one list. scan also emits
     * its empty seed, so a path with no children yields an empty list after 2 seconds.
     */
    private fun fetchOffers(): Observable<List<Offer>> = localeManager.localeCodeStream.switchMap { locale ->
        fetchOffersForLocale(locale)
    }

    /**
     * Each scan step updates a copy of the map; the map step builds a new sorted list each time, so
     * downstream never holds the map itself.
     */
    private fun fetchOffersForLocale(locale: String): Observable<List<Offer>> = firebaseDatabase
        .getReference(offerPaths(locale))
        .childEventStream()
        // accumulate child events into one map keyed by offer id
        .scan(hashMapOf<String, Offer>()) { map, childEvent -> HashMap(map).updateOffers(childEvent) }
        .debounce(2, TimeUnit.SECONDS)
        .map { map ->
            map.values.sortedWith(Comparator<Offer> { offer1, offer2 ->
                compareValues(offer1.sortOrder, offer2.sortOrder)
            })
        }
        .doOnNext { logger.debug("Offers list: ${it.joinToString { offer -> "${offer.id} / ${offer.title}" }}") }
        .doOnError { logger.error(it, { "Offer list error" }) }

    /**
     * Applies one child event to the map and returns the same map. An unparsable snapshot or a
     * missing id leaves the map unchanged. A snapshot that fails validation removes that id
     * whatever the event type, so an offer changed into an invalid state disappears.
     */
    private fun HashMap<String, Offer>.updateOffers(childEvent: ChildEvent): HashMap<String, Offer> {
        val offer = RawOfferFetcher(childEvent, logger)() ?: return this
        val id = offer.id ?: return this
        val validatedOffer = offer.validated(logger)
        if (validatedOffer == null) {
            remove(id)
            return this
        }
        // Moved, added and changed events all store the validated offer, replacing any entry with
        // the same id; other event types leave the map as it is.
        when (childEvent) {
            is ChildMovedEvent, is ChildAddedEvent -> put(id, validatedOffer)
            is ChildChangedEvent -> put(id, validatedOffer)
            is ChildRemovedEvent -> remove(id)
            else -> {}
        }
        return this
    }

    private fun emitOffers(offerList: List<Offer>) = offerSubject.onNext(offerList)

    /**
     * Parses the event's snapshot when invoked; any exception is logged and turned into null, so
     * one bad entry does not end the stream.
     */
    private class RawOfferFetcher(
        private val event: ChildEvent,
        private val logger: KLogger
    ) : () -> RawOffer? {

        override fun invoke(): RawOffer? = try {
            event.snapshot.getValue(RawOfferTypeToken())
        } catch (e: Exception) {
            logger.error(e, ParseErrorMessage)
            null
        }

        // A subclass is needed so that getValue keeps the type RawOffer at runtime.
        private class RawOfferTypeToken : GenericTypeIndicator<RawOffer>()
    }

    companion object {
        /**
         * For locale "en" this gives "content/offers/en".
         */
        private fun offerPaths(locale: String) = "content/offers/$locale"
    }
}
