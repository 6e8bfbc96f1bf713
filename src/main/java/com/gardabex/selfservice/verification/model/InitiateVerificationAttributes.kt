/*
 * Fields sent to start sign-up email verification; they include an order id in place of a customer
 * id.
 */
package com.gardabex.selfservice.verification.model

data class InitiateVerificationAttributes(
    val name: String,
    val email: String,
    val language: String,
    val orderId: String,
    val customerType: String
)
