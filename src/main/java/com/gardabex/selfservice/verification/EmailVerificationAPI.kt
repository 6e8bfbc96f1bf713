/*
 * Declares the Retrofit service for email verification and an OkHttp interceptor that sets an
 * x-api-key header on every request it handles. Each endpoint returns an RxJava Single of
 * EmailVerificationApiResponse, and getDataOrThrow on that response either unwraps its attributes
 * or throws EmailVerificationApiException. Sign-up verification posts a request and is later
 * confirmed with a token id. An email change posts under a customer id and is confirmed with both
 * that customer id and the token id.
 */
package com.gardabex.selfservice.verification

import com.gardabex.selfservice.verification.model.ChangeEmailRequest
import com.gardabex.selfservice.verification.model.InitiateVerificationRequest
import com.gardabex.selfservice.verification.model.TokenStatusResponse
import com.gardabex.selfservice.verification.model.VerifyEmailResponse

import io.reactivex.Single

import okhttp3.Interceptor

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

// Adds the service's API key header to every outgoing request.
val emailVerificationApiInterceptor = Interceptor { chain ->
    val request = chain.request().newBuilder()
        .addHeader("x-api-key", "YOUR_API_KEY")
        .build()

    // The rebuilt request must be passed on instead of the chain's original, or the header is not
    // sent.
    chain.proceed(request)
}

interface EmailVerificationApi {
    @GET("tokens/{tokenId}/status")
    fun getTokenStatus(@Path("tokenId") tokenId: String): Single<EmailVerificationApiResponse<TokenStatusResponse>>

    @GET("customers/{userId}/emails/status")
    fun getCustomerStatus(@Path("userId") userId: String): Single<EmailVerificationApiResponse<TokenStatusResponse>>

    @POST("emails/verify")
    fun initiateEmailVerification(
        @Body request: InitiateVerificationRequest
    ): Single<EmailVerificationApiResponse<VerifyEmailResponse>>

    @GET("emails/verify/{tokenId}")
    fun verifyEmail(@Path("tokenId") tokenId: String): Single<EmailVerificationApiResponse<VerifyEmailResponse>>

    @POST("customers/{userId}/emails/change")
    fun initiateChangeEmail(
        @Path("userId") userId: String,
        @Body request: ChangeEmailRequest
    ): Single<EmailVerificationApiResponse<VerifyEmailResponse>>

    @GET("customers/{userId}/emails/change/{tokenId}")
    fun verifyChangeEmail(
        @Path("userId") userId: String,
        @Path("tokenId") tokenId: String
    ): Single<EmailVerificationApiResponse<VerifyEmailResponse>>
}
