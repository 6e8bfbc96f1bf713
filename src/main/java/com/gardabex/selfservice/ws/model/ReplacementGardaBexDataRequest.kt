/*
 * Wraps one numeric value for a replacement data request.
 */
package com.gardabex.selfservice.ws.model

data class ReplacementGardaBexDataRequest(
    val gardaBexNumber: Long,
)
