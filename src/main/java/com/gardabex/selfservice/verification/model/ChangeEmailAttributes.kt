/*
 * Customer fields sent in the body of an email change request.
 */
package com.gardabex.selfservice.verification.model

data class ChangeEmailAttributes(
    val name: String,
    val email: String,
    val language: String,
    val customerId: String,
    val customerType: String
)
