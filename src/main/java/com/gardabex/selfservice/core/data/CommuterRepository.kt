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
import ga.e_2
import kc.a_2
import kc.b_2
import org.threeten.bp.LocalDate
import retrofit2.HttpException

/**
 * Holds the latest Commuter price info and periods for observers, and wraps the Commuter calls on
 * GardaBexApi with error logging.
 */
class CommuterRepository(
    private val api: GardaBexApi,
    private val logger: zd.a_2,
    private val gson: e_2
) {

    private val priceInfoSubject = a_2.s0<CommuterPriceInfo>()

    val priceInfo: lb.m_2<CommuterPriceInfo> get() = priceInfoSubject

    /**
     * False when no price info is held (the null case) or when the held one has already been
     * claimed.
     */
    val hasUnclaimedPriceInfo: Boolean
        get() = priceInfoSubject.u0()?.run { !isClaimed } == true

    private var periodSubject = b_2.s0<CommuterPeriod>()

    val periods: lb.m_2<CommuterPeriod> get() = periodSubject

    fun updateAutoRenew(bizzId: String, autoRenew: Boolean) =
            api.updateCommuterRenew(bizzId, CommuterUpdateRenew(autoRenew))
                .r { requireSuccess(it) }
                .g { logRenewError(it) }
                .p()

    /**
     * getDataOrThrow is called only so a failed response throws; the returned data is dropped.
     */
    private inline fun requireSuccess(response: ApiResponse) {
        response.getDataOrThrow()
    }

    private inline fun logRenewError(throwable: Throwable) {
        logger.c { "Failed to update Commuter subscription auto-renew state: $throwable" }
    }

    fun emitPeriod(period: CommuterPeriod) {
        periodSubject.h(period)
    }

    /**
     * For a given stored price info, only the first caller gets true; with nothing stored the
     * answer is false.
     */
    fun claimPriceInfo(): Boolean = priceInfoSubject.u0()?.claim() ?: false

    /**
     * Server error bodies are turned into GardaBexApiException before they reach the caller.
     */
    fun createCommuter(
        bizzId: String, autoRenew: Boolean, startDate: LocalDate,
        periodLength: Int, product: String
    ) =
            api.createCommuter(
                    bizzId, CommuterCreationInfo(autoRenew, startDate, periodLength, product))
                .r { extractCreationInfo(it) }
                .g { logCreateError(it) }
                .p()
                .run { mapCreateErrors() }


    /**
     * The cast throws ClassCastException if the response data is not a CommuterCreationInfo.
     */
    private fun extractCreationInfo(response: ApiResponse) =
            response.getDataOrThrow() as CommuterCreationInfo

    private inline fun logCreateError(throwable: Throwable) {
        logger.c { "Failed to create Commuter subscription: $throwable" }
    }

    private inline fun lb.b_2.mapCreateErrors() = B { it.toApiException() }

    // HTTP errors carry an ErrorResponse body; turn it into a GardaBexApiException
    private inline fun Throwable.toApiException(): lb.b_2 {
        // Errors that are not HTTP errors are passed on unchanged.
        val exception = when (this) {
            is HttpException -> try {
                GardaBexApiException(
                        gson.h(response()?.errorBody()?.i(), ErrorResponse::class.java)
                            .error
                )
            } catch (e: Exception) {
                // If the error body cannot be read or parsed, that parsing exception is passed on
                // instead of the HTTP one.
                e
            }
            else -> this
        }
        return lb.b_2.t(exception)
    }

    fun createPeriod(bizzId: String, startDate: LocalDate, periodLength: Int) =
            api.createPeriod(bizzId, CommuterPeriodInfo(startDate, periodLength))
                .r { requirePeriodSuccess(it) }
                .g { logPeriodError(it) }
                .p()

    private inline fun requirePeriodSuccess(response: ApiResponse) {
        response.getDataOrThrow()
    }

    private inline fun logPeriodError(throwable: Throwable) {
        logger.c { "Failed to create a Commuter Period: $throwable" }
    }

    /**
     * The auto-renew update is issued before the period is created; the log line records which
     * autoRenew value was requested.
     */
    fun createPeriodWithAutoRenew(
        bizzId: String, startDate: LocalDate, periodLength: Int,
        autoRenew: Boolean
    ) =
            updateAutoRenew(bizzId, autoRenew)
                .c(createPeriod(bizzId, startDate, periodLength))
                .p { logRenewPeriodError(autoRenew, it) }

    private inline fun logRenewPeriodError(autoRenew: Boolean, throwable: Throwable) {
        logger.c {
            "Failed to create a Commuter Period with autoRenew = $autoRenew on the Commuter Agreement: $throwable"
        }
    }

    fun deleteCommuterPeriod(bizzId: String, periodId: String) =
            api.deletePeriod(bizzId, periodId)
                .g { logDeletePeriodError(periodId, bizzId, it) }
                .p()

    private inline fun logDeletePeriodError(periodId: String, bizzId: String, throwable: Throwable) {
        logger.c { "Failed deleting period $periodId (bizz: $bizzId)" }
    }

    /**
     * Throws ClassCastException if the data is not a CommuterPriceInfoModel.
     */
    private inline fun MetaApiResponse.toPriceInfo() =
            (getDataOrThrow() as CommuterPriceInfoModel).toCommuterPriceInfo()

    private inline fun CommuterPriceInfo.storePriceInfo() = priceInfoSubject.h(this)

    /**
     * The date is sent as ISO-8601 local-date text; a null date or periodLength is passed to the
     * API as null.
     */
    fun getCommuterPriceInfo(bizzId: String, date: LocalDate? = null, periodLength: Int? = null) =
            api.getCommuterPriceInfo(bizzId, date?.format(DateFormatters.isoDateFormatter), periodLength)
                .r { it.toPriceInfo() }
                .i { it.storePriceInfo() }
                .p()
}
