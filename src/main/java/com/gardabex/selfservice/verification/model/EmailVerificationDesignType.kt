/*
 * Ten display variants for verification outcomes, for example expired, network, email sent and
 * email confirmed.
 */
package com.gardabex.selfservice.verification.model

enum class EmailVerificationDesignType {
    EXPIRED,
    UNKNOWN,
    ALREADY_CONFIRMED,
    ALREADY_CONFIRMED_LOGIN,
    SIGN_OUT,
    SIGN_IN,
    FALLBACK,
    NETWORK,
    EMAIL_SENT,
    EMAIL_CONFIRMED
}
