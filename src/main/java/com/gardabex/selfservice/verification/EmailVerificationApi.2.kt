package com.gardabex.selfservice.verification

import com.gardabex.selfservice.verification.model.ChangeEmailRequest
import com.gardabex.selfservice.verification.model.InitiateVerificationRequest
import com.gardabex.selfservice.verification.model.TokenStatusResponse
import com.gardabex.selfservice.verification.model.VerifyEmailResponse

import df.a_2
import df.f_2
import df.o_2

import lb.s_2

/**
 * Each path placeholder, such as {tokenId}, must match the string in its parameter annotation
 * exactly.
 */
interface EmailVerificationApi {
    @f_2("tokens/{tokenId}/status")
    fun getTokenStatus(@df.s_2("tokenId") tokenId: String): s_2<EmailVerificationApiResponse<TokenStatusResponse>>

    /**
     * Reuses TokenStatusResponse, so both status lookups share one response shape.
     */
    @f_2("customers/{userId}/emails/status")
    fun getCustomerStatus(@df.s_2("userId") userId: String): s_2<EmailVerificationApiResponse<TokenStatusResponse>>

    /**
     * Each request instance carries its own random id.
     */
    @o_2("emails/verify")
    fun initiateEmailVerification(
        @a_2 request: InitiateVerificationRequest
    ): s_2<EmailVerificationApiResponse<VerifyEmailResponse>>

    @f_2("emails/verify/{tokenId}")
    fun verifyEmail(@df.s_2("tokenId") tokenId: String): s_2<EmailVerificationApiResponse<VerifyEmailResponse>>

    /**
     * The change flow needs both the userId and the token.
     */
    @o_2("customers/{userId}/emails/change")
    fun initiateChangeEmail(
        @df.s_2("userId") userId: String,
        @a_2 request: ChangeEmailRequest
    ): s_2<EmailVerificationApiResponse<VerifyEmailResponse>>

    @f_2("customers/{userId}/emails/change/{tokenId}")
    fun verifyChangeEmail(
        @df.s_2("userId") userId: String,
        @df.s_2("tokenId") tokenId: String
    ): s_2<EmailVerificationApiResponse<VerifyEmailResponse>>
}
