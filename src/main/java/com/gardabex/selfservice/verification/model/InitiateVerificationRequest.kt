/*
 * Body of a request to start email verification, with the content nested under data.
 */
package com.gardabex.selfservice.verification.model

data class InitiateVerificationRequest(val data: InitiateVerificationContent) {
    /**
     * Takes the five fields in attribute order and builds the nested content and attributes.
     */
    constructor(
        name: String, email: String, language: String, orderId: String, customerType: String
    ) : this(data = InitiateVerificationContent(
            InitiateVerificationAttributes(
                name, email, language, orderId, customerType
            )
        )
    )
}
