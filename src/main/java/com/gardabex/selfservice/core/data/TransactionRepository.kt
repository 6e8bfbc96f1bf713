/*
 * Pages through transactions 100 at a time into one subject and joins that list with operator and
 * station metadata into enriched transactions, newest first. A reset fetch, which the profile sync
 * runs, reloads from page 1; later plain calls append the next page until an empty page marks the
 * end. The enrichment subscription starts at construction and lasts until close.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.util.formatAmount
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.model.EnrichedTransaction
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.PdfSpecificationDateRequest
import com.gardabex.selfservice.ws.model.PdfSpecificationResponse
import com.gardabex.selfservice.ws.model.Station
import com.gardabex.selfservice.ws.model.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger
import java.io.Closeable

class TransactionRepository(
    private val gardaBexApi: GardaBexApi,
    private val localeManager: LocaleManager,
    private val metadataManager: ContentSyncManager,
    private val logger: KLogger
) : ProfileRepositoryContract, Closeable {
    private val transactionsSubject = BehaviorSubject.create<List<Transaction>>()
    private val enrichedTransactionsSubject = BehaviorSubject.create<List<EnrichedTransaction>>()

    /**
     * Holds the enrichment subscription started at construction; close clears it, after which
     * enriched lists stop updating.
     */
    private val disposables = CompositeDisposable()
    init {
        disposables.add(observeEnrichedTransactions())
    }

    val enrichedTransactions: Observable<List<EnrichedTransaction>>
        get() = enrichedTransactionsSubject

    /**
     * Set when the request is subscribed and cleared in doFinally, whether it succeeds, fails or
     * is disposed.
     */
    private var loading = false
    private var reachedEnd = false
    // Next page to request when not resetting
    private var page = 1

    /**
     * The cast fails with a ClassCastException, erroring the Single, if the data is not a
     * PdfSpecificationResponse.
     */
    fun requestPdfSpecification(dateRange: String): Single<PdfSpecificationResponse> {
        return gardaBexApi.getSpecificationsPdfUrl(PdfSpecificationDateRequest(dateRange))
            .map { it.dataOrThrow as PdfSpecificationResponse }
    }

    fun hasReachedEnd() = reachedEnd

    fun fetchTransactions(reset: Boolean = false): Completable {
        // An in-flight request makes every call complete at once without a request; an
        // already-seen empty page does so unless reset = true.
        if (loading || (reachedEnd && !reset)) {
            return Completable.complete()
        }
        // reset requests page 1; on success it replaces the list and rewinds this.page.
        val page = if (reset) { 1 } else { this.page }

        return gardaBexApi.getTransactions(page, 100)
            .doOnSubscribe { loading = true }
            .map { it.dataOrThrow }
            .doOnSuccess {
                // Resetting clears the end flag first, so a reset that returns data re-enables
                // paging.
                if (reset) {
                    this.page = 1
                    reachedEnd = false
                }
                if (it.isEmpty()) {
                    reachedEnd = true
                    // An empty first page publishes an empty list so stale transactions are
                    // cleared; an empty later page leaves the list as is.
                    if (reset) transactionsSubject.onNext(emptyList())
                } else {
                    // Example: a reset that returns data sets page to 1 then 2, so the next plain
                    // call requests page 2 and appends it.
                    this.page++
                    if (reset) transactionsSubject.onNext(it) else appendTransactions(it)
                }
            }
            .doOnError { logger.error("Error syncing trips", it) }
            .doFinally { loading = false }
            .ignoreElement()
    }

    private fun transactionsObservable(): Observable<List<Transaction>> = transactionsSubject.hide()

    private fun appendTransactions(transactions: List<Transaction>) {
        val existing = transactionsSubject.value
        // Before any list was published, the page becomes the whole list.
        transactionsSubject.onNext((existing ?: emptyList())+transactions)
    }

    override fun syncProfileCompletable(): Completable = fetchTransactions(reset = true)

    override fun hasPendingProfile(): Boolean = false

    override fun close() = disposables.clear()

    private class TransactionDateComparator : Comparator<Transaction> {
        override fun compare(o1: Transaction, o2: Transaction): Int {
            return compareValues(o1.dateTime, o2.dateTime)
        }
    }

    private fun observeEnrichedTransactions(): Disposable {
        // combineLatest emits only after transactions, operators and stations have each emitted
        // once, then re-enriches on any change; an error from any of them is logged and ends
        // updates for good.
        return Observable.combineLatest(
            transactionsObservable(), metadataManager.operators, metadataManager.stations,
            ::enrichTransactions
        ).subscribe( {
            logger.debug("Enrich transaction updated. Posting changes...")
            enrichedTransactionsSubject.onNext(it)
        }, {
            logger.error(it) { "Enrich transaction error" }
        } )
    }

    private fun enrichTransactions(transactions: List<Transaction>, operators: Map<String, Operator>, stations: Map<String, Station>): List<EnrichedTransaction> {
        // Sorted by date, then reversed so the latest come first
        return transactions.sortedWith(TransactionDateComparator()).asReversed().map { transaction ->
            val operator = operators[transaction.operatorId]
            // Stations are keyed by operator id and toll station id joined with a dash, e.g.
            // operator A, station 12 gives A-12.
            val station = stations[transaction.operatorId + "-" + transaction.tollStationId]

            EnrichedTransaction(
                dateTime = transaction.dateTime,
                description = if (!station?.displayName.isNullOrEmpty()) station?.displayName
                    else if (!transaction.tollStationName.isNullOrEmpty()) transaction.tollStationName
                    else transaction.textDescription,
                operatorName = operator?.displayName ?:
                    transaction.operatorName,
                identificationName = transaction.identificationName ?:
                    transaction.identificationId,
                price = transaction.settledCurrencyCode + " " +
                        localeManager.locale.formatAmount(transaction.settledPriceInclVAT),
                icon = station?.icon ?:
                    (operator?.icon ?: "unknown"),
                linkToPdf = transaction.linkToPdf
            )
        }.toList()
    }
}
