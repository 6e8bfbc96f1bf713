/*
 * Token status result for an order, carrying customer details and a nullable status.
 */
package com.gardabex.selfservice.verification.model

data class TokenStatusResponse(
        val orderId: String,
        val email: String,
        val name: String,
        val customerType: String?,
        val customerId: String?,
        val status: TokenStatus?
) {

    /**
     * Exact case-sensitive match, so a null customerType gives false.
     */
    val isBusinessCustomer
        get() = customerType == "business"

}
