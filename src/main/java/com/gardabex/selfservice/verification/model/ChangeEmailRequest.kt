/*
 * Body of the email change request, with the content nested under data.
 */
package com.gardabex.selfservice.verification.model

data class ChangeEmailRequest(val data: ChangeEmailContent) {
    /**
     * Accepts the five fields in attribute order and builds the nested content, so callers never
     * build it by hand.
     */
    constructor(
        name: String, email: String, language: String, customerId: String, customerType: String
    ) : this(data = ChangeEmailContent(
            ChangeEmailAttributes(
                name, email, language, customerId, customerType
            )
        )
    )
}
