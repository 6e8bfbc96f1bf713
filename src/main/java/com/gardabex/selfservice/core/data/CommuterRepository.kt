/*
 * Each public Commuter call returns a Completable that checks the response, logs any failure and
 * drops the payload. The price-info call is different: it maps the response to a CommuterPriceInfo
 * and pushes it into a BehaviorSubject, which replays the latest quote to observers and can be
 * claimed once per quote. Periods do not come from the API here; callers push them through
 * emitPeriod, and clear() swaps the period stream for a new one. createPeriodWithAutoRenew chains
 * two calls in a fixed order.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.MetaApiResponse
import com.gardabex.selfservice.ws.model.CommuterCreationInfo
import com.gardabex.selfservice.ws.model.CommuterPeriod
import com.gardabex.selfservice.ws.model.CommuterPeriodInfo
import com.gardabex.selfservice.ws.model.CommuterPriceInfoModel
import com.gardabex.selfservice.ws.model.CommuterUpdateRenew
import com.gardabex.selfservice.ws.model.ErrorResponse
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mu.KLogger
import org.threeten.bp.LocalDate
import retrofit2.HttpException

/**
 * Holds the latest Commuter price info and periods for observers, and wraps the Commuter calls on
 * GardaBexApi with error logging.
 */
class CommuterRepository(
    private val api: GardaBexApi,
    private val logger: KLogger,
    private val gson: Gson
) {

    /**
     * Holds no value until getCommuterPriceInfo succeeds, so until then hasUnclaimedPriceInfo is
     * false and claimPriceInfo returns false.
     */
    private val priceInfoSubject = BehaviorSubject.create<CommuterPriceInfo>()

    val priceInfo: Observable<CommuterPriceInfo> get() = priceInfoSubject

    /**
     * With no stored quote, the safe call gives null, and null == true is false.
     */
    val hasUnclaimedPriceInfo: Boolean
        get() = priceInfoSubject.value?.run { !isClaimed } == true

    /**
     * This is a var because clear() replaces it; the periods getter reads the field on each
     * access, so only later subscribers see the new subject.
     */
    private var periodSubject = PublishSubject.create<CommuterPeriod>()

    val periods: Observable<CommuterPeriod> get() = periodSubject

    /**
     * requireSuccess turns a failed response into an error, doOnError logs it, and the error still
     * reaches the subscriber.
     */
    fun updateAutoRenew(bizzId: String, autoRenew: Boolean) =
            api.updateCommuterRenew(bizzId, CommuterUpdateRenew(autoRenew))
                .map { requireSuccess(it) }
                .doOnError { logRenewError(it) }
                .ignoreElement()

    /**
     * dataOrThrow is read only so a failed response throws; the returned data is dropped.
     */
    private inline fun requireSuccess(response: ApiResponse<*>) {
        response.dataOrThrow
    }

    private inline fun logRenewError(throwable: Throwable) {
        logger.error { "Failed to update Commuter subscription auto-renew state: $throwable" }
    }

    /**
     * A PublishSubject replays nothing, so a period emitted before anyone subscribes is lost.
     */
    fun emitPeriod(period: CommuterPeriod) {
        periodSubject.onNext(period)
    }

    /**
     * Starts a fresh period stream; observers of the old one get no further periods.
     */
    fun clear() {
        // The old subject is never completed, so its observers stay subscribed but receive nothing
        // more.
        periodSubject = PublishSubject.create()
    }

    /**
     * Succeeds once for each stored quote; storing a new quote from getCommuterPriceInfo allows a
     * new claim.
     */
    fun claimPriceInfo(): Boolean = priceInfoSubject.value?.claim() ?: false

    /**
     * Server error bodies are turned into GardaBexApiException before they reach the caller.
     */
    fun createCommuter(
        bizzId: String, autoRenew: Boolean, startDate: LocalDate,
        periodLength: Int, product: String
    ) =
            api.createCommuter(
                    bizzId, CommuterCreationInfo(autoRenew, startDate, periodLength, product))
                .map { extractCreationInfo(it) }
                .doOnError { logCreateError(it) }
                .ignoreElement()
                .run { mapCreateErrors() }


    /**
     * If the data is not a CommuterCreationInfo, the ClassCastException goes down the same error
     * path: it is logged and then passed through mapCreateErrors unchanged.
     */
    private fun extractCreationInfo(response: ApiResponse<*>) =
            response.dataOrThrow as CommuterCreationInfo

    private inline fun logCreateError(throwable: Throwable) {
        logger.error { "Failed to create Commuter subscription: $throwable" }
    }

    /**
     * onErrorResumeNext swaps the original error for the Completable built by toApiException, so
     * subscribers only see the mapped error.
     */
    private inline fun Completable.mapCreateErrors() = onErrorResumeNext { it.toApiException() }

    // HTTP errors carry an ErrorResponse body; turn it into a GardaBexApiException
    private inline fun Throwable.toApiException(): Completable {
        // Non-HTTP errors pass through unchanged. If reading or parsing the error body throws,
        // that exception is emitted in place of the HTTP error.
        val exception = when (this) {
            is HttpException -> try {
                GardaBexApiException(
                        gson.fromJson(response()?.errorBody()?.string(), ErrorResponse::class.java)
                            .error
                )
            } catch (e: Exception) {
                e
            }
            else -> this
        }
        return Completable.error(exception)
    }

    /**
     * Errors are logged and passed on without mapping, unlike createCommuter.
     */
    fun createPeriod(bizzId: String, startDate: LocalDate, periodLength: Int) =
            api.createPeriod(bizzId, CommuterPeriodInfo(startDate, periodLength))
                .map { requirePeriodSuccess(it) }
                .doOnError { logPeriodError(it) }
                .ignoreElement()

    private inline fun requirePeriodSuccess(response: ApiResponse<*>) {
        response.dataOrThrow
    }

    private inline fun logPeriodError(throwable: Throwable) {
        logger.error { "Failed to create a Commuter Period: $throwable" }
    }

    /**
     * andThen subscribes to the period creation only after the auto-renew update completes. If the
     * update fails, no period is created and the failure is logged twice, once by updateAutoRenew
     * and once here.
     */
    fun createPeriodWithAutoRenew(
        bizzId: String, startDate: LocalDate, periodLength: Int,
        autoRenew: Boolean
    ) =
            updateAutoRenew(bizzId, autoRenew)
                .andThen(createPeriod(bizzId, startDate, periodLength))
                .doOnError { logRenewPeriodError(autoRenew, it) }

    private inline fun logRenewPeriodError(autoRenew: Boolean, throwable: Throwable) {
        logger.error {
            "Failed to create a Commuter Period with autoRenew = $autoRenew on the Commuter Agreement: $throwable"
        }
    }

    /**
     * The response is not checked with dataOrThrow, and errors are logged without mapping.
     */
    fun deleteCommuterPeriod(bizzId: String, periodId: String) =
            api.deletePeriod(bizzId, periodId)
                .doOnError { logDeletePeriodError(periodId, bizzId, it) }
                .ignoreElement()

    private inline fun logDeletePeriodError(periodId: String, bizzId: String, throwable: Throwable) {
        logger.error { "Failed deleting period $periodId (bizz: $bizzId)" }
    }

    /**
     * dataOrThrow rejects a failed response; a null payload then fails the cast.
     */
    private inline fun MetaApiResponse<CommuterPriceInfoModel?, *>.toPriceInfo() =
            (dataOrThrow as CommuterPriceInfoModel).toCommuterPriceInfo()

    private inline fun CommuterPriceInfo.storePriceInfo() = priceInfoSubject.onNext(this)

    /**
     * A null date or periodLength is passed to the API as null; otherwise the date is sent as an
     * ISO date string. The quote is stored only on success and is read through priceInfo, not from
     * this Completable.
     */
    fun getCommuterPriceInfo(bizzId: String, date: LocalDate? = null, periodLength: Int? = null) =
            api.getCommuterPriceInfo(bizzId, date?.format(DateFormatters.isoDateFormatter), periodLength)
                .map { it.toPriceInfo() }
                .doOnSuccess { it.storePriceInfo() }
                .ignoreElement()
}
