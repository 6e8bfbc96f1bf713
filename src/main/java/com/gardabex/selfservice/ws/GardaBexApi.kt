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

import lb.s_2

/**
 * Paths have no leading slash, so Retrofit resolves them against the configured base URL. Every
 * call except getCommuterPriceInfo wraps its result in ApiResponse.
 */
interface GardaBexApi {

    @GET("brobizzes")
    fun getBroBizzes(@Query("include") include: String): s_2<ApiResponse<List<GardaBex>>>

    @POST("brobizzes/order")
    fun orderGardaBex(): s_2<ApiResponse<GardaBexOrder>>

    @POST("brobizzes/price")
    fun queryGardaBexPrice(@Body gardaBexPriceQuery: GardaBexPriceQuery): s_2<ApiResponse<GardaBexPrice>>

    @POST("brobizzes/order/{orderId}/confirm")
    fun confirmGardaBexOrder(@Path("orderId") orderId: String): s_2<ApiResponse<Any>>

    @PATCH("brobizzes/order/{orderId}")
    fun updateGardaBexOrder(@Path("orderId") orderId: String, @Body gardaBexOrder: GardaBexOrder): s_2<ApiResponse<GardaBexOrder>>

    /**
     * Uses the same path as orderGardaBex. Only the request body marks this as a replacement order.
     */
    @POST("brobizzes/order")
    fun orderReplacementGardaBex(@Body replacementGardaBexDataRequest: ReplacementGardaBexDataRequest): s_2<ApiResponse<GardaBexOrder>>

    @PATCH("brobizzes/{gardabexNumber}")
    fun updateGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body gardaBex: GardaBex): s_2<ApiResponse<GardaBex>>

    /**
     * Lock and unlock both return the updated GardaBex, so callers can refresh their state from the
     * response.
     */
    @POST("brobizzes/{id}/lock")
    fun lockGardaBex(@Path("id") gardabexId: String): s_2<ApiResponse<GardaBex>>

    @POST("brobizzes/{id}/unlock")
    fun unLockGardaBex(@Path("id") gardabexId: String): s_2<ApiResponse<GardaBex>>

    @GET("phones")
    fun getPhones(): s_2<ApiResponse<List<Phone>>>

    @GET("brobizzes/{gardabexNumber}/phones")
    fun getPhonesForGardaBexId(@Path("gardabexNumber") gardabexNumber: String): s_2<ApiResponse<List<Phone>>>

    @POST("brobizzes/{gardabexNumber}/phones")
    fun addPhoneToGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): s_2<ApiResponse<Phone>>

    @PATCH("brobizzes/{gardabexNumber}/phones")
    fun updatePhoneOnGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): s_2<ApiResponse<Phone>>

    @HTTP(method = "DELETE", path = "brobizzes/{gardabexNumber}/phones", hasBody = true)
    fun deletePhoneOnGardaBex(@Path("gardabexNumber") gardabexNumber: String, @Body phone: Phone): s_2<ApiResponse<Any>>

    @GET("profile")
    fun getProfile(): s_2<ApiResponse<Profile>>

    @PATCH("profile")
    fun updateProfile(@Body profile: Profile): s_2<ApiResponse<Profile>>

    /**
     * Same PATCH as updateProfile, but only the customer number is sent as the body.
     */
    @PATCH("profile")
    fun confirmProfile(@Body customerNumber: CustomerNumber): s_2<ApiResponse<Any>>

    /**
     * The email is a path segment, and Retrofit percent-encodes it because encoded is left false.
     */
    @GET("email-availability/{email}")
    fun getEmailAvailability(@Path(value = "email") email: String): s_2<ApiResponse<Any>>

    /**
     * The caller chooses page and limit for each call. Both are non-null, so they are always sent.
     */
    @GET("transactions")
    fun getTransactions(@Query("page") page: Int, @Query("limit") limit: Int): s_2<ApiResponse<List<Transaction>>>

    @GET("vehicle-classes")
    fun getVehicleClasses(): s_2<ApiResponse<List<VehicleClass>>>

    @GET("license-plates/{plateNumber}/{countryId}")
    fun getVehicleInfo(@Path("plateNumber") plateNumber: String, @Path("countryId") countryId: String): s_2<ApiResponse<NonDmrVehicleInfo>>

    /**
     * DMR lookup on its own path. Non-DMR plates use getVehicleInfo, which returns
     * NonDmrVehicleInfo.
     */
    @GET("dmr/licenseplate/{plateNumber}/{countryId}")
    fun getDmrVehicleInfo(@Path("plateNumber") plateNumber: String, @Path("countryId") countryId: String): s_2<ApiResponse<DmrVehicleInfo>>

    @POST("devices")
    fun registerDeviceForPush(@Body device: DeviceForPush): s_2<ApiResponse<RegisterPushResponse>>

    /**
     * Pay plates are served under the anprs resource. Order, lock and update calls follow the same
     * path pattern as brobizzes.
     */
    @GET("anprs")
    fun getPayPlates(): s_2<ApiResponse<List<PayPlate>>>

    @GET("anprs/{id}")
    fun getPayPlateById(@Path("id") id: String): s_2<ApiResponse<PayPlate>>

    @POST("anprs/{id}/lock")
    fun lockPayPlate(@Path("id") id: String): s_2<ApiResponse<PayPlate>>

    @POST("anprs/{id}/unlock")
    fun unLockPayPlate(@Path("id") id: String): s_2<ApiResponse<PayPlate>>

    @POST("anprs/order")
    fun orderPayPlate(): s_2<ApiResponse<PayPlateOrder>>

    @POST("anprs/order/{id}/confirm")
    fun confirmPayPlateOrder(@Path(value = "id") payPlateOrderId: String): s_2<ApiResponse<PayPlateOrder>>

    @PATCH("anprs/order/{id}")
    fun updatePayPlateOrder(@Path("id") payPlateOrderId: String, @Body payPlateOrder: PayPlateOrder): s_2<ApiResponse<PayPlateOrder>>

    /**
     * Same PATCH as updatePayPlateOrder, but only the order reference is sent as the body.
     */
    @PATCH("anprs/order/{id}")
    fun updatePayPlateOrderReference(@Path("id") payPlateOrderId: String, @Body payPlateOrderReference: PayPlateOrderReference): s_2<ApiResponse<PayPlateOrder>>

    @PATCH("anprs/{id}")
    fun updatePayPlate(@Path("id") payPlateId: String, @Body payPlate: PayPlate): s_2<ApiResponse<PayPlate>>

    @GET("brobizzes/{gardabexNumber}/special-agreements")
    fun getSpecialAgreementsForGardaBexId(@Path("gardabexNumber") gardabexNumber: String): s_2<ApiResponse<List<RawAgreement>>>

    @GET("profile/special-agreements")
    fun getSpecialAgreementsForProfile(): s_2<ApiResponse<List<RawAgreement>>>

    @GET("anprs/{payPlateId}/special-agreements")
    fun getSpecialAgreementsForPayPlateId(@Path("payPlateId") payPlateId: String): s_2<ApiResponse<List<RawAgreement>>>

    @DELETE("anprs/{id}")
    fun deletePayPlate(@Path("id") payPlateId: String): s_2<ApiResponse<Any>>

    @HTTP(method = "DELETE", path = " logout", hasBody = true)
    fun logout(@Body tokenInfo: TokenInfo): s_2<ApiResponse<Any>>

    @POST("operators/enrolment/token")
    fun getOperatorToken(@Body operatorId: OperatorId): s_2<ApiResponse<OperatorToken>>

    @POST("brobizzes/{id}/special-agreements/commuter")
    fun createCommuter(@Path("id") gardabexId: String, @Body commuterCreationInfo: CommuterCreationInfo): s_2<ApiResponse<CommuterCreationInfo>>

    @POST("brobizzes/{id}/special-agreements/commuter/periods")
    fun createPeriod(@Path("id") gardabexId: String, @Body commuterPeriodInfo: CommuterPeriodInfo): s_2<ApiResponse<Unit>>

    @PATCH("brobizzes/{id}/special-agreements/commuter/auto-renew")
    fun updateCommuterRenew(@Path("id") gardabexId: String, @Body commuterUpdateRenew: CommuterUpdateRenew): s_2<ApiResponse<Unit>>

    @DELETE("brobizzes/{bizzId}/special-agreements/commuter/periods/{periodId}")
    fun deletePeriod(@Path("bizzId") bizzId: String, @Path("periodId") periodId: String): s_2<ApiResponse<Unit>>

    /**
     * Retrofit leaves null query values out of the URL. Calling with the defaults therefore sends
     * neither startDate nor periodLength. The response also carries meta info next to the price
     * model.
     */
    @GET("brobizzes/{id}/special-agreements/commuter/price-info")
    fun getCommuterPriceInfo(@Path("id") gardabexId: String, @Query("startDate") startDate: String? = null, @Query("periodLength") periodLength: Int? = null): s_2<MetaApiResponse<CommuterPriceInfoModel?, CommuterPriceInfoModel.MetaInfo?>>

    /**
     * The data type is nullable, so a successful response may still carry no PDF response.
     */
    @POST("specifications/pdf/url")
    fun getSpecificationsPdfUrl(@Body pdfSpecificationDateRequest: PdfSpecificationDateRequest): s_2<ApiResponse<PdfSpecificationResponse?>>

}
