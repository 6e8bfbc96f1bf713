package com.gardabex.selfservice.verification.model

import ha.c_2

/**
 * Each constant's annotation string is its name in lowercase, e.g. "active".
 */
enum class TokenStatus {
    @c_2("unverified")
    UNVERIFIED,

    @c_2("active")
    ACTIVE,

    @c_2("expired")
    EXPIRED,

    @c_2("inactive")
    INACTIVE,

    @c_2("deleted")
    DELETED
}
