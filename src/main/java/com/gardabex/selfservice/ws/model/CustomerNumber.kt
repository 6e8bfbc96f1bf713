/*
 * Wraps a single non-null customer number in its own value type.
 */
package com.gardabex.selfservice.ws.model

data class CustomerNumber(
    val customerNumber: String
)
