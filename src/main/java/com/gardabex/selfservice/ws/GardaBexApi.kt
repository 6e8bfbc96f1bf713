/*
 * Declares the Retrofit endpoints for the brobizzes and anprs resources, phones, profile,
 * transactions, vehicle lookups, special agreements and commuter periods, each returned as an
 * RxJava Single that emits once the request completes. Ordering follows a three-step pattern: a
 * bodiless POST creates an order, PATCH calls fill it in by id, and a confirm POST finalises it.
 * Every method except getCommuterPriceInfo wraps its payload in ApiResponse, whose dataOrThrow
 * turns a null payload into GardaBexApiException.
 */
package com.gardabex.selfservice.ws

import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.GardaBexPrice
import com.gardabex.selfservice.ws.model.GardaBexPriceQuery
import com.gardabex.selfservice.ws.model.CommuterCreationInfo
import com.gardabex.selfservice.ws.model.CommuterPeriodInfo
import com.gardabex.selfservice.ws.model.CommuterPriceInfoModel
import com.gardabex.selfservice.ws.model.CommuterUpdateRenew
import com.gardabex.selfservice.ws.model.CustomerNumber
import com.gardabex.selfservice.ws.model.DeviceForPush
import com.gardabex.selfservice.ws.model.DmrVehicleInfo
import com.gardabex.selfservice.ws.model.NonDmrVehicleInfo
import com.gardabex.selfservice.ws.model.OperatorId
import com.gardabex.selfservice.ws.model.OperatorToken
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.PayPlateOrderReference
import com.gardabex.selfservice.ws.model.PdfSpecificationDateRequest
import com.gardabex.selfservice.ws.model.PdfSpecificationResponse
import com.gardabex.selfservice.ws.model.Phone
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.RawAgreement
import com.gardabex.selfservice.ws.model.RegisterPushResponse
import com.gardabex.selfservice.ws.model.ReplacementGardaBexDataRequest
import com.gardabex.selfservice.ws.model.TokenInfo
import com.gardabex.selfservice.ws.model.Transaction
import com.gardabex.selfservice.ws.model.VehicleClass

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface GardaBexApi {

    /**
     * The include value is sent unchanged as the include query parameter, and this call takes no
     * page or limit parameters.
     */
    @GET("brobizzes")
    fun getBroBizzes(@Query("include") include: String): Single<ApiResponse<List<GardaBex>>>

    /**
     * Starts a new order with an empty body; updateGardaBexOrder and confirmGardaBexOrder then
     * address that order through the orderId path segment.
     */
    @POST("brobizzes/order")
    fun orderGardaBex(): Single<ApiResponse<GardaBexOrder>>

    @POST("brobizzes/price")
    fun queryGardaBexPrice(@Body gardaBexPriceQuery: GardaBexPriceQuery): Single<ApiResponse<GardaBexPrice>>

    /**
     * The payload is untyped, so success is judged from ApiResponse.error being null rather than
     * from data.
     */
    @POST("brobizzes/order/{orderId}/confirm")
    fun confirmGardaBexOrder(@Path("orderId") orderId: String): Single<ApiResponse<Any>>

    /**
     * Sends the whole GardaBexOrder as the body and returns the server's copy of the order.
     */
    @PATCH("brobizzes/order/{orderId}")
    fun updateGardaBexOrder(@Path("orderId") orderId: String, @Body gardaBexOrder: GardaBexOrder): Single<ApiResponse<GardaBexOrder>>

    /**
     * Uses the same path as orderGardaBex. Only the request body marks this as a replacement order.
     */
    @POST("brobizzes/order")
    fun orderReplacementGardaBex(@Body replacementGardaBexDataRequest: ReplacementGardaBexDataRequest): Single<ApiResponse<GardaBexOrder>>

    /**
     * Here the brobizzes/{…} segment is filled from gardabexNumber; the lock and unlock calls fill
     * the same position from a parameter named id.
     */
    @PATCH("brobizzes/{gardabexNumber}")
    fun updateGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body gardaBex: GardaBex): Single<ApiResponse<GardaBex>>

    /**
     * Lock and unlock both return the updated GardaBex, so callers can refresh their state from the
     * response.
     */
    @POST("brobizzes/{id}/lock")
    fun lockGardaBex(@Path("id") gardabexId: String): Single<ApiResponse<GardaBex>>

    @POST("brobizzes/{id}/unlock")
    fun unLockGardaBex(@Path("id") gardabexId: String): Single<ApiResponse<GardaBex>>

    @GET("phones")
    fun getPhones(): Single<ApiResponse<List<Phone>>>

    @GET("brobizzes/{gardabexNumber}/phones")
    fun getPhonesForGardaBexId(@Path("gardabexNumber") gardabexNumber: String): Single<ApiResponse<List<Phone>>>

    @POST("brobizzes/{gardabexNumber}/phones")
    fun addPhoneToGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): Single<ApiResponse<Phone>>

    @PATCH("brobizzes/{gardabexNumber}/phones")
    fun updatePhoneOnGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): Single<ApiResponse<Phone>>

    @HTTP(method = "DELETE", path = "brobizzes/{gardabexNumber}/phones", hasBody = true)
    fun deletePhoneOnGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): Single<ApiResponse<Any>>

    @GET("profile")
    fun getProfile(): Single<ApiResponse<Profile>>

    @PATCH("profile")
    fun updateProfile(@Body profile: Profile): Single<ApiResponse<Profile>>

    /**
     * Shares PATCH profile with updateProfile; only the body type, CustomerNumber rather than
     * Profile, tells the two calls apart, and the result is untyped.
     */
    @PATCH("profile")
    fun confirmProfile(@Body customerNumber: CustomerNumber): Single<ApiResponse<Any>>

    /**
     * The email goes into the path, and Retrofit encodes path values by default before building
     * the URL.
     */
    @GET("email-availability/{email}")
    fun getEmailAvailability(@Path(value = "email") email: String): Single<ApiResponse<Any>>

    /**
     * The caller picks page and limit, and both are sent as query parameters on every call.
     */
    @GET("transactions")
    fun getTransactions(@Query("page") page: Int, @Query("limit") limit: Int): Single<ApiResponse<List<Transaction>>>

    @GET("vehicle-classes")
    fun getVehicleClasses(): Single<ApiResponse<List<VehicleClass>>>

    /**
     * Same path shape as getDmrVehicleInfo, but this one queries license-plates and returns
     * NonDmrVehicleInfo instead of DmrVehicleInfo.
     */
    @GET("license-plates/{plateNumber}/{countryId}")
    fun getVehicleInfo(@Path("plateNumber") plateNumber: String, @Path("countryId") countryId: String): Single<ApiResponse<NonDmrVehicleInfo>>

    @GET("dmr/licenseplate/{plateNumber}/{countryId}")
    fun getDmrVehicleInfo(@Path("plateNumber") plateNumber: String, @Path("countryId") countryId: String): Single<ApiResponse<DmrVehicleInfo>>

    @POST("devices")
    fun registerDeviceForPush(@Body device: DeviceForPush): Single<ApiResponse<RegisterPushResponse>>

    @GET("anprs")
    fun getPayPlates(): Single<ApiResponse<List<PayPlate>>>

    @GET("anprs/{id}")
    fun getPayPlateById(@Path("id") id: String): Single<ApiResponse<PayPlate>>

    /**
     * Lock and unlock mirror the brobizzes calls and return the updated PayPlate.
     */
    @POST("anprs/{id}/lock")
    fun lockPayPlate(@Path("id") id: String): Single<ApiResponse<PayPlate>>

    @POST("anprs/{id}/unlock")
    fun unLockPayPlate(@Path("id") id: String): Single<ApiResponse<PayPlate>>

    /**
     * Same create, update, confirm sequence as brobizzes orders, but confirmPayPlateOrder returns
     * a PayPlateOrder rather than an untyped result.
     */
    @POST("anprs/order")
    fun orderPayPlate(): Single<ApiResponse<PayPlateOrder>>

    @POST("anprs/order/{id}/confirm")
    fun confirmPayPlateOrder(@Path(value = "id") payPlateOrderId: String): Single<ApiResponse<PayPlateOrder>>

    @PATCH("anprs/order/{id}")
    fun updatePayPlateOrder(@Path("id") payPlateOrderId: String, @Body payPlateOrder: PayPlateOrder): Single<ApiResponse<PayPlateOrder>>

    /**
     * Shares PATCH anprs/order/{id} with updatePayPlateOrder; a PayPlateOrderReference body is
     * sent instead of the full order.
     */
    @PATCH("anprs/order/{id}")
    fun updatePayPlateOrderReference(@Path("id") payPlateOrderId: String, @Body payPlateOrderReference: PayPlateOrderReference): Single<ApiResponse<PayPlateOrder>>

    @PATCH("anprs/{id}")
    fun updatePayPlate(@Path("id") payPlateId: String, @Body payPlate: PayPlate): Single<ApiResponse<PayPlate>>

    /**
     * Special agreements are fetched per brobizz, for the profile or per anprs id, and all three
     * return RawAgreement lists.
     */
    @GET("brobizzes/{gardabexNumber}/special-agreements")
    fun getSpecialAgreementsForGardaBexId(@Path("gardabexNumber") gardabexNumber: String): Single<ApiResponse<List<RawAgreement>>>

    @GET("profile/special-agreements")
    fun getSpecialAgreementsForProfile(): Single<ApiResponse<List<RawAgreement>>>

    @GET("anprs/{payPlateId}/special-agreements")
    fun getSpecialAgreementsForPayPlateId(@Path("payPlateId") payPlateId: String): Single<ApiResponse<List<RawAgreement>>>

    @DELETE("anprs/{id}")
    fun deletePayPlate(@Path("id") payPlateId: String): Single<ApiResponse<Any>>

    @HTTP(method = "DELETE", path = " logout", hasBody = true)
    fun logout(@Body tokenInfo: TokenInfo): Single<ApiResponse<Any>>

    @POST("operators/enrolment/token")
    fun getOperatorToken(@Body operatorId: OperatorId): Single<ApiResponse<OperatorToken>>

    /**
     * All commuter calls sit under brobizzes/{…}/special-agreements/commuter; creation returns a
     * CommuterCreationInfo.
     */
    @POST("brobizzes/{id}/special-agreements/commuter")
    fun createCommuter(@Path("id") gardabexId: String, @Body commuterCreationInfo: CommuterCreationInfo): Single<ApiResponse<CommuterCreationInfo>>

    /**
     * The payload is Unit; since dataOrThrow throws whenever data is null, success is better read
     * from isSuccessful.
     */
    @POST("brobizzes/{id}/special-agreements/commuter/periods")
    fun createPeriod(@Path("id") gardabexId: String, @Body commuterPeriodInfo: CommuterPeriodInfo): Single<ApiResponse<Unit>>

    @PATCH("brobizzes/{id}/special-agreements/commuter/auto-renew")
    fun updateCommuterRenew(@Path("id") gardabexId: String, @Body commuterUpdateRenew: CommuterUpdateRenew): Single<ApiResponse<Unit>>

    /**
     * bizzId fills the same brobizzes position that the other commuter calls fill with gardabexId,
     * and periodId picks the period to remove.
     */
    @DELETE("brobizzes/{bizzId}/special-agreements/commuter/periods/{periodId}")
    fun deletePeriod(@Path("bizzId") bizzId: String, @Path("periodId") periodId: String): Single<ApiResponse<Unit>>

    /**
     * Both query parameters default to null and Retrofit omits null query values, so
     * getCommuterPriceInfo(id) sends neither startDate nor periodLength; the result is a
     * MetaApiResponse carrying CommuterPriceInfoModel.MetaInfo alongside the data.
     */
    @GET("brobizzes/{id}/special-agreements/commuter/price-info")
    fun getCommuterPriceInfo(@Path("id") gardabexId: String, @Query("startDate") startDate: String? = null, @Query("periodLength") periodLength: Int? = null): Single<MetaApiResponse<CommuterPriceInfoModel?, CommuterPriceInfoModel.MetaInfo?>>

    /**
     * The date range goes in a PdfSpecificationDateRequest body, and the payload type itself is
     * nullable.
     */
    @POST("specifications/pdf/url")
    fun getSpecificationsPdfUrl(@Body pdfSpecificationDateRequest: PdfSpecificationDateRequest): Single<ApiResponse<PdfSpecificationResponse?>>

}
