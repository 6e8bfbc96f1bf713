/*
 * Wraps verification attributes with the type verifyEmail and a random UUID id.
 */
package com.gardabex.selfservice.verification.model

import java.util.UUID

data class InitiateVerificationContent(val attributes: InitiateVerificationAttributes) {
    val type: String = "verifyEmail"
    val id: String = UUID.randomUUID().toString()
}
