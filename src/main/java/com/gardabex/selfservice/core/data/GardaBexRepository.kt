/*
 * Wraps each GardaBexApi call in an RxJava stream that unwraps the response with dataOrThrow, logs
 * failures and caches results in BehaviorSubjects, which replay the latest value to every new
 * subscriber. Write operations such as lock, unlock, update and the phone changes are chained with
 * andThen to a re-sync, so the cached lists are refreshed only after the write succeeds. Order
 * calls seed and then replace the single pending order held in pendingOrderSubject.
 * findBizzByNumber, and so syncSpecialAgreements, read the bizz cache and need a prior successful
 * syncBroBizzes to return.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.GardaBexPrice
import com.gardabex.selfservice.ws.model.GardaBexPriceQuery
import com.gardabex.selfservice.ws.model.Phone
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.RawAgreement
import com.gardabex.selfservice.ws.model.RawAgreementsWrapper
import com.gardabex.selfservice.ws.model.ReplacementGardaBexDataRequest
import com.gardabex.selfservice.ws.model.VehicleClass

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import mu.KLogger

class GardaBexRepository(private val gardaBexApi: GardaBexApi, private val logger: KLogger) : ProfileRepositoryContract {

    /**
     * Each subject keeps only its last emitted list or object. hasPendingProfile and
     * findBizzByNumber read that value directly instead of subscribing.
     */
    private val gardaBexSubject = BehaviorSubject.create<List<GardaBex>>()
    private val vehicleClassSubject = BehaviorSubject.create<List<VehicleClass>>()
    private val phoneSubject = BehaviorSubject.create<List<Phone>>()
    private val pendingOrderSubject = BehaviorSubject.create<GardaBexOrder>()
    private val priceInfoSubject = BehaviorSubject.create<GardaBexPrice>()

    val broBizzes: Observable<List<GardaBex>> get() = gardaBexSubject
    val vehicleClasses: Observable<List<VehicleClass>> get() = vehicleClassSubject
    val phones: Observable<List<Phone>> get() = phoneSubject
    /**
     * hide() wraps these two subjects, so subscribers cannot reach the subject itself. The three
     * streams above return their subjects typed as Observable.
     */
    val pendingGardaBexOrder: Observable<GardaBexOrder> get() = pendingOrderSubject.hide()
    val gardaBexPriceInfo: Observable<GardaBexPrice> get() = priceInfoSubject.hide()

    /**
     * firstOrError takes the cached order at once if one exists; otherwise it waits for the first
     * one to be emitted. The returned order keeps the local exchangeType and is published again.
     */
    fun syncPendingGardaBexOrder(): Completable =
            pendingGardaBexOrder
                    .firstOrError()
                    .flatMap { order -> updateGardaBexOrder(order.orderId, order).map { it.copy(exchangeType = order.exchangeType) } }
                    .doOnSuccess(pendingOrderSubject::onNext)
                    .doOnError { logger.error("Error while sync gardabex pending order", it) }
                    .ignoreElement()

    /**
     * Get all phones added to your gardaBexAccount for your profile by the gardabex id
     */
    fun syncPhonesForGardaBex(gardabexNumber: String): Completable =
            gardaBexApi
                    .getPhonesForGardaBexId(gardabexNumber)
                    .map<List<Phone>> { it.dataOrThrow }
                    .doOnSuccess(this.phoneSubject::onNext)
                    .doOnError { logger.error("Error getting phones for id $gardabexNumber", it) }
                    .ignoreElement()

    /**
     * The inner function shadows this one's name. The id serves both as the gardaBexNumber for the
     * cache lookup and as the id sent to the API.
     */
    fun syncSpecialAgreements(id: String): Completable {
        // Only the cached bizz whose id matches is replaced, and it gets the fetched agreements.
        // If the cache is still empty, value is null and nothing is emitted.
        fun syncSpecialAgreements(bizz: GardaBex) = gardaBexApi.getSpecialAgreementsForGardaBexId(id)
                .map<List<RawAgreement>> { it.dataOrThrow }
                .doOnSuccess { rawAgreements ->
                    gardaBexSubject.value?.map { if (it.id == bizz.id) bizz.copy(agreements = RawAgreementsWrapper(rawAgreements)) else it }
                            ?.let(gardaBexSubject::onNext)
                }
                .doOnError { logger.error("Error while sync special agreements", it) }
                .ignoreElement()

        // fromCallable defers the blocking lookup to subscription time. An unknown number fails
        // the Completable with NoSuchElementException before any request is made.
        return Single.fromCallable { findBizzByNumber(id) ?: throw NoSuchElementException("Could not find bizz with id: $id") }
                .flatMapCompletable { syncSpecialAgreements(it) }
    }

    /**
     * Fetch the available gardabex vehicle classes from GardaBex
     * Then, we add them to the publisher to be used by the application
     * And finally return to the caller
     */
    fun syncVehicleClasses(): Single<List<VehicleClass>> {
        // The list is cached and also returned to the caller.
        return gardaBexApi
                .getVehicleClasses()
                .map { it.dataOrThrow }
                .doOnSuccess(this.vehicleClassSubject::onNext)
                .doOnError { logger.error("Error syncing vehicle types", it) }
    }

    /**
     * The phone list is re-fetched only when the add succeeds. A failed add ends the stream with
     * its error and skips the re-sync.
     */
    fun addPhoneToGardaBex(gardabexNumber: String, phone: Phone) = gardaBexApi
            .addPhoneToGardaBex(gardabexNumber, phone)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error adding phone on GardaBex", it) }
            .ignoreElement()
            .andThen(syncPhonesForGardaBex(gardabexNumber))

    /**
     * The re-sync calls syncBroBizzes with its default, so the refreshed list includes agreements.
     */
    fun unlockGardaBex(id: String) = gardaBexApi
            .unLockGardaBex(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error unlocking bizz", it) }
            .ignoreElement()
            .andThen(syncBroBizzes())

    /**
     * Confirming leaves pendingOrderSubject unchanged.
     */
    fun confirmGardaBexOrder(orderId: String): Completable {
        return gardaBexApi
                .confirmGardaBexOrder(orderId)
                .map { it.dataOrThrow }
                .doOnError { logger.error("Error while confirm gardabex order", it) }
                .ignoreElement()
    }

    /**
     * The request is keyed by gardaBexNumber, not by id.
     */
    fun updateGardaBex(gardaBex: GardaBex) = gardaBexApi
            .updateGardaBex(gardaBex.gardaBexNumber, gardaBex)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error update gardaBex with id ${gardaBex.gardaBexNumber}", it) }
            .ignoreElement()
            .andThen(syncBroBizzes())

    /**
     * Success is judged by isSuccessful, not dataOrThrow. The lambda throws GardaBexApiException
     * itself, so check never builds its own exception.
     */
    fun deletePhoneFromGardaBex(gardabexNumber: String, phone: Phone) = gardaBexApi
            .deletePhoneOnGardaBex(gardabexNumber, phone)
            .doOnSuccess { check(it.isSuccessful) { throw GardaBexApiException(it.error) } }
            .ignoreElement()
            .andThen(syncPhonesForGardaBex(gardabexNumber))

    /**
     * mergeWith runs both syncs at the same time. It completes when both complete and fails on the
     * first error.
     */
    override fun syncProfileCompletable(): Completable {
        return syncBroBizzes()
                .mergeWith(syncVehicleClasses().ignoreElement())
    }

    /**
     * blockingFirst blocks the calling thread until the bizz cache has a value. It returns null
     * when no cached bizz has this number.
     */
    fun findBizzByNumber(gardabexNumber: String): GardaBex? =
            broBizzes.blockingFirst().firstOrNull { it.gardaBexNumber == gardabexNumber }

    fun updateGardaBexOrder(orderId: String, gardaBexOrder: GardaBexOrder): Single<GardaBexOrder> =
            gardaBexApi
                    .updateGardaBexOrder(orderId, gardaBexOrder)
                    .map { it.dataOrThrow }
                    .doOnError { logger.error("Error while update gardabex", it) }
                    .doOnSuccess {
                        // The exchangeType from the request is copied onto the response before
                        // caching.
                        pendingOrderSubject.onNext(it.copy(exchangeType = gardaBexOrder.exchangeType))
                    }

    /**
     * The hasValue check keeps the !! from failing, so the result is false before the first sync.
     */
    override fun hasPendingProfile(): Boolean = gardaBexSubject.hasValue() && gardaBexSubject.value!!.any { it.pending }

    fun orderGardaBex(profile: Profile?): Single<GardaBexOrder> =
            gardaBexApi.orderGardaBex()
                    .map { it.dataOrThrow }
                    .doOnError { logger.error("Error while ordering gardabex", it) }
                    .doOnSuccess { order ->
                        pendingOrderSubject.onNext(profile?.let {
                            // When profile is null the order is cached as returned. Otherwise its
                            // six delivery fields are overwritten with the profile's.
                            order.copy(deliveryName = it.name, address1 = it.address1, address2 = it.address2, zipCode = it.zipCode, city = it.city, countryId = it.countryId)
                        } ?: order)
                    }

    /**
     * toLong throws NumberFormatException when gardaBexNumber is not a plain integer within Long
     * range, and that happens before any request is built.
     */
    fun orderReplacementGardaBex(gardabex: GardaBex, profile: Profile?) =
            gardaBexApi.orderReplacementGardaBex(ReplacementGardaBexDataRequest(gardabex.gardaBexNumber.toLong()))
                    .map { it.dataOrThrow }
                    .doOnError { logger.error("Error while ordering gardabex", it) }
                    .doOnSuccess { order ->
                        pendingOrderSubject.onNext(profile?.let {
                            val name = it.name
                            val address1 = it.address1
                            val address2 = it.address2
                            val zipCode = it.zipCode
                            val city = it.city
                            val countryId = it.countryId
                            val gardaBexNumber = gardabex.gardaBexNumber
                            val reference = gardabex.reference

                            // The landline number is preferred and the cell number is the
                            // fallback. The number and its country code are chosen independently.
                            // For example, with phone null, cellPhone set and phoneCountryCode
                            // set, the order gets the cell number paired with the landline country
                            // code.
                            val phone: String? = it.phone ?: it.cellPhone
                            val phoneCountryCode: String? = it.phoneCountryCode ?: it.cellPhoneCountryCode

                            order.copy(
                                    cellPhoneCountryCode = phoneCountryCode,
                                    cellPhone = phone,
                                    reference = reference, deliveryName = name, address1 = address1,
                                    address2 = address2, zipCode = zipCode, city = city,
                                    countryId = countryId,
                                    oldGardaBexNumber = gardaBexNumber
                            )
                        } ?: order)
                    }

    /**
     * Returns the raw API Single, with no unwrapping, logging or caching.
     */
    fun getSpecialAgreements(id: String) =
            gardaBexApi.getSpecialAgreementsForGardaBexId(id)

    fun lockGardaBex(id: String) = gardaBexApi
            .lockGardaBex(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error locking bizz", it) }
            .ignoreElement()
            .andThen(syncBroBizzes())

    fun updatePhoneOnGardaBex(gardaBexNumber: String, phone: Phone) = gardaBexApi
            .updatePhoneOnGardaBex(gardaBexNumber, phone)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error updating phone on Gardabex", it) }
            .ignoreElement()
            .andThen(syncPhonesForGardaBex(gardaBexNumber))

    /**
     * Only a query without a reference is published to gardaBexPriceInfo. Queries with a reference
     * are just returned to the caller.
     */
    fun queryGardaBexPrice(electric: Boolean, reference: String? = null) =
            gardaBexApi.queryGardaBexPrice(GardaBexPriceQuery(electric, reference))
                    .map { it.dataOrThrow }
                    .doOnSuccess { if (reference == null) priceInfoSubject.onNext(it) }
                    .doOnError { logger.error("Error querying price", it) }

    /**
     * The API receives "agreements" when includeAgreements is true and an empty string otherwise.
     * The full list replaces the cache.
     */
    fun syncBroBizzes(includeAgreements: Boolean = true) = gardaBexApi
            .getBroBizzes(if (includeAgreements) "agreements" else "")
            .map { it.dataOrThrow }
            .doOnSuccess(gardaBexSubject::onNext)
            .doOnError { logger.error("Error syncing bizzes", it) }
            .ignoreElement()
}
