/*
 * Runtime exception SafetyNetVerifier emits when an attestation response cannot be parsed.
 */
package com.gardabex.selfservice.core.security

class SafetyNetException(message: String, e: Throwable? = null) : RuntimeException(message, e)
