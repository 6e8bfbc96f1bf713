/*
 * Carries a push registration reply, with its creation time kept as text.
 */
package com.gardabex.selfservice.ws.model

data class RegisterPushResponse(
    val id: Int,
    val token: String,
    val customerNumber: Int,
    val createdAt: String,
)
