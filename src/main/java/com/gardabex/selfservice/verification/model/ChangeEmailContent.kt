/*
 * Wraps change attributes with the type changeCustomer and a random UUID id.
 */
package com.gardabex.selfservice.verification.model

import java.util.UUID

data class ChangeEmailContent(val attributes: ChangeEmailAttributes) {
    val type: String = "changeCustomer"
    /**
     * Declared outside the constructor, so equals ignores the id and copy() creates a new one.
     */
    val id: String = UUID.randomUUID().toString()
}
