/*
 * Declares the Retrofit endpoints for login, token refresh, app status, country codes, forgotten
 * passwords and the pending-profile sign-up flow, each returning a Single of ApiResponse. Sign-up
 * runs in order: orderPendingProfile creates a pending profile, the PATCH calls fill it in by id,
 * and confirmPendingProfile turns it into a ConfirmedProfileOrder.
 */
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

import io.reactivex.Single

interface GardaBexAuthenticationApi {

    @POST("login")
    fun login(@Body loginBody: LoginBody): Single<ApiResponse<TokenInfo>>

    @POST("account")
    fun orderPendingProfile(): Single<ApiResponse<ProfileOrder>>

    /**
     * Shares PATCH account/{id} with updatePendingProfilePassword; only the body type,
     * ProfileOrder or Password, tells them apart, and both return the updated ProfileOrder.
     */
    @PATCH("account/{id}")
    fun updatePendingProfile(@Path("id") pendingProfileOrderId: String, @Body profileOrder: ProfileOrder): Single<ApiResponse<ProfileOrder>>

    @PATCH("account/{id}")
    fun updatePendingProfilePassword(@Path("id") pendingProfileOrderId: String, @Body password: Password): Single<ApiResponse<ProfileOrder>>

    @POST("account/{id}/confirm")
    fun confirmPendingProfile(@Path("id") pendingProfileOrderId: String): Single<ApiResponse<ConfirmedProfileOrder>>

    /**
     * Sends the current TokenInfo and returns a new TokenInfo.
     */
    @POST("token-refresh")
    fun refreshToken(@Body tokenInfo: TokenInfo): Single<ApiResponse<TokenInfo>>

    @GET("app-status")
    fun getAppStatus(): Single<ApiResponse<AppStatusResponse>>

    @GET("country-codes")
    fun getCountryCodes(): Single<ApiResponse<List<CountryCode>>>

    @POST("password/forgot")
    fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody): Single<ApiResponse<ForgotPassword>>

}
