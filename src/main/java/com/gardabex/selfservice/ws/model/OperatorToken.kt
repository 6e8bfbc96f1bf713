/*
 * Wraps a single operator token string in its own value type.
 */
package com.gardabex.selfservice.ws.model

data class OperatorToken(
    val token: String
)
