/*
 * Pairs non-null user and password strings.
 */
package com.gardabex.selfservice.ws.model

data class LoginBody(val user: String, val password: String)
