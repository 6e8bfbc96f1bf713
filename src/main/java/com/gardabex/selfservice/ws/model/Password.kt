/*
 * Wraps a single password string in its own value type.
 */
package com.gardabex.selfservice.ws.model

data class Password(
    val password: String
)
