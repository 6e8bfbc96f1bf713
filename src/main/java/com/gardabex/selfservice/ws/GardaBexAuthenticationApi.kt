package com.gardabex.selfservice.ws

import com.gardabex.selfservice.ws.model.AppStatusResponse
import com.gardabex.selfservice.ws.model.ConfirmedProfileOrder
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ForgotPassword
import com.gardabex.selfservice.ws.model.ForgotPasswordBody
import com.gardabex.selfservice.ws.model.LoginBody
import com.gardabex.selfservice.ws.model.Password
import com.gardabex.selfservice.ws.model.ProfileOrder
import com.gardabex.selfservice.ws.model.TokenInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

import lb.s_2

interface GardaBexAuthenticationApi {

    @POST("login")
    fun login(@Body loginBody: LoginBody): s_2<ApiResponse<TokenInfo>>

    /**
     * Creates a pending profile order. Its id is what the update, password and confirm calls take.
     */
    @POST("account")
    fun orderPendingProfile(): s_2<ApiResponse<ProfileOrder>>

    @PATCH("account/{id}")
    fun updatePendingProfile(@Path("id") pendingProfileOrderId: String, @Body profileOrder: ProfileOrder): s_2<ApiResponse<ProfileOrder>>

    /**
     * Same PATCH as updatePendingProfile, but only the password is sent as the body.
     */
    @PATCH("account/{id}")
    fun updatePendingProfilePassword(@Path("id") pendingProfileOrderId: String, @Body password: Password): s_2<ApiResponse<ProfileOrder>>

    @POST("account/{id}/confirm")
    fun confirmPendingProfile(@Path("id") pendingProfileOrderId: String): s_2<ApiResponse<ConfirmedProfileOrder>>

    /**
     * Sends the current TokenInfo and receives a replacement TokenInfo in the response.
     */
    @POST("token-refresh")
    fun refreshToken(@Body tokenInfo: TokenInfo): s_2<ApiResponse<TokenInfo>>

    @GET("app-status")
    fun getAppStatus(): s_2<ApiResponse<AppStatusResponse>>

    @GET("country-codes")
    fun getCountryCodes(): s_2<ApiResponse<List<CountryCode>>>

    @POST("password/forgot")
    fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody): s_2<ApiResponse<ForgotPassword>>

}
