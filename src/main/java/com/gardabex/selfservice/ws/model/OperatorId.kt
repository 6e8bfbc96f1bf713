/*
 * Wraps a single operator id string in its own value type.
 */
package com.gardabex.selfservice.ws.model

data class OperatorId(
    val operatorID: String
)
