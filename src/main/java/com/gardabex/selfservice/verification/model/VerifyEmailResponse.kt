/*
 * Email verification result: order, email, and optional name, customer type, language and status.
 */
package com.gardabex.selfservice.verification.model

data class VerifyEmailResponse(
        val orderId: String,
        val email: String,
        val name: String?,
        val customerType: String?,
        val languageCode: String?,
        val status: TokenStatus?
)
