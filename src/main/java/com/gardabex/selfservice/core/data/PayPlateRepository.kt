/*
 * Holds the user's pay plates and the latest pay-plate order in two BehaviorSubjects, filled from
 * GardaBexApi calls. Each call unwraps the response with dataOrThrow and logs failures. Calls that
 * change plates (confirm, delete, lock, unlock, update) then re-run syncPayPlates, so subscribers
 * see the server's new list. Order calls publish the returned order into the pending-order
 * subject, and syncPendingOrders reads that subject back. hasPendingProfile and findPayPlate read
 * the cached list synchronously, so their results depend on an earlier sync.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.PayPlateOrderReference
import com.gardabex.selfservice.ws.model.RawAgreement
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

class PayPlateRepository(
    private val gardaBexApi: GardaBexApi,
    private val logger: KLogger
) : ProfileRepositoryContract {

    /**
     * Created without a value, so it stays empty until the first successful sync.
     */
    private val payPlateSubject: BehaviorSubject<List<PayPlate>> = BehaviorSubject.create()
    /**
     * Latest order returned by the order, update or reference calls. Nothing in this class clears
     * it.
     */
    private val pendingPayPlateOrderSubject: BehaviorSubject<PayPlateOrder> = BehaviorSubject.create()

    /**
     * Late subscribers get the latest list at once. Nothing is emitted before the first sync.
     */
    fun getPayPlateSubject(): Observable<List<PayPlate>> {
        return payPlateSubject
    }

    fun getPendingPayPlateOrder(): Observable<PayPlateOrder> {
        // hide() exposes only the Observable side, so callers cannot push orders into the subject.
        return pendingPayPlateOrderSubject.hide()
    }

    /**
     * Publishes only on success. On error the subject keeps its previous list, and the error
     * reaches the caller after logging.
     */
    fun syncPayPlates(): Completable = gardaBexApi.getPayPlates()
        .map { it.dataOrThrow }
        .doOnSuccess { payPlateSubject.onNext(it) }
        .doOnError { logger.error("Error syncing pay plates", it) }
        .ignoreElement()

    override fun syncProfileCompletable(): Completable {
        return syncPayPlates()
    }

    // Re-sends the reference of the first pending order and publishes the updated order
    fun syncPendingOrders(): Completable {
        // If no order has been published yet, firstOrError waits for one instead of failing.
        return getPendingPayPlateOrder()
            .firstOrError()
            .flatMap { order ->
                updatePayPlateOrderReference(PayPlateOrderReference(order.orderId, order.reference))
            }
            .doOnSuccess { pendingPayPlateOrderSubject.onNext(it) }
            .doOnError { logger.error("Error while attempt to sync pending payplate order", it) }
            .ignoreElement()
    }

    override fun hasPendingProfile(): Boolean {
        // Checked first because value is null before any successful sync.
        if (!payPlateSubject.hasValue()) return false

        return payPlateSubject.value!!.any { it.pending }
    }

    fun findPayPlate(id: String): PayPlate? {
        // blockingFirst blocks the calling thread until some list exists. It returns null when no
        // plate has this internalId.
        return getPayPlateSubject().blockingFirst().find { it.internalId == id }
    }

    fun orderPayPlate(): Single<PayPlateOrder> = gardaBexApi
        .orderPayPlate()
        .map { it.dataOrThrow }
        .doOnSuccess { pendingPayPlateOrderSubject.onNext(it) }
        .doOnError { logger.error("Error creating payplate order", it) }

    /**
     * Returns the raw ApiResponse with no dataOrThrow and no logging, so error handling is left to
     * the caller.
     */
    fun getSpecialAgreements(id: String): Single<ApiResponse<List<RawAgreement>>> {
        return gardaBexApi.getSpecialAgreementsForPayPlateId(id)
    }

    /**
     * Sends the whole order under its orderId and replaces the cached pending order with the
     * server's reply.
     */
    fun updatePayPlateOrder(payPlateOrder: PayPlateOrder): Single<PayPlateOrder> {
        return gardaBexApi.updatePayPlateOrder(payPlateOrder.orderId, payPlateOrder)
            .map { it.dataOrThrow }
            .doOnSuccess { pendingPayPlateOrderSubject.onNext(it) }
            .doOnError { logger.error("Error updating payplate order with id ${payPlateOrder.orderId}", it) }
    }

    fun updatePayPlateOrderReference(orderReference: PayPlateOrderReference): Single<PayPlateOrder> {
        return gardaBexApi.updatePayPlateOrderReference(orderReference.orderId, orderReference)
            .map { it.dataOrThrow }
            .doOnSuccess { pendingPayPlateOrderSubject.onNext(it) }
            .doOnError { logger.error("Error updating payplate order reference with order id ${orderReference.orderId}", it) }
    }

    /**
     * The confirm response's data is only unwrapped to surface errors and is then discarded. The
     * Completable finishes only after the plate list has been re-synced.
     */
    fun confirmOrder(id: String): Completable = gardaBexApi
        .confirmPayPlateOrder(id)
        .map { it.dataOrThrow }
        .doOnError { logger.error("Error confirming payplate order", it) }
        .flatMapCompletable { syncPayPlates() }

    /**
     * If the delete fails, the error is logged and the re-sync is skipped.
     */
    fun deletePayPlate(id: String): Completable {
        return gardaBexApi.deletePayPlate(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error deleting payplate with id $id", it) }
            .flatMapCompletable { syncPayPlates() }
    }

    /**
     * andThen starts the sync only after the lock call succeeds. A lock error skips the sync.
     */
    fun lockPayPlate(id: String): Completable {
        return gardaBexApi.lockPayPlate(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error locking payplate", it) }
            .ignoreElement()
            .andThen(syncPayPlates())
    }

    fun unlockPayPlate(id: String): Completable {
        return gardaBexApi.unLockPayPlate(id)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error unlocking payplate", it) }
            .ignoreElement()
            .andThen(syncPayPlates())
    }

    /**
     * The plate is sent under its internalId, and the list is refreshed from the server
     * afterwards.
     */
    fun updatePayPlate(payPlate: PayPlate): Completable {
        return gardaBexApi.updatePayPlate(payPlate.internalId, payPlate)
            .map { it.dataOrThrow }
            .doOnError { logger.error("Error updating payplate with id ${payPlate.internalId}", it) }
            .ignoreElement()
            .andThen(syncPayPlates())
    }
}
