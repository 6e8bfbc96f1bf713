/*
 * Wraps one token string, which has no default and must be supplied.
 */
package com.gardabex.selfservice.ws.model

data class TokenInfo(
    val token: String,
)
