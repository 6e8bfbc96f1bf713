/*
 * Body holding one non-null user string.
 */
package com.gardabex.selfservice.ws.model

data class ForgotPasswordBody(
    val user: String
)
