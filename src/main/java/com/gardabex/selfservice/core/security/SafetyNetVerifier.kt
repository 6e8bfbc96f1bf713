/*
 * Runs a SafetyNet attestation and turns its result into a SafetyCheckResult delivered through an
 * RxJava Single. attest builds a nonce from random bytes and a timestamped string, and each
 * subscription starts an attest call with that nonce and the API key from resources. The success
 * listener parses the JWS payload and reads two Boolean fields whose names are assembled at
 * construction; failures of the call and of parsing both end the Single with an error.
 */
package com.gardabex.selfservice.core.security

import android.content.Context
import com.gardabex.selfservice.R
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.json.webtoken.JsonWebSignature
import com.google.api.client.json.webtoken.JsonWebToken
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.security.SecureRandom

class SafetyNetVerifier(val context: Context) {
    private val secureRandom = SecureRandom()
    /**
     * Built by picking characters from the string at the listed indexes and joining them; used as
     * a payload field name.
     */
    val primaryVerdictKey = "-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .run {
                intArrayOf(2, 1, 19, 9, 3, 35, 14, 20, 5, 7, 18, 9, 20, 25)
                        .map { this[it] }
            }
            .joinToString("")
    val secondaryVerdictKey = "-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .run {
                intArrayOf(3, 20, 19, 42, 18, 15, 6, 9, 12, 5, 39, 1, 20, 3, 8)
                        .map { this[it] }
            }
            .joinToString("")

    /**
     * Returns 24 random bytes followed by the bytes of s.
     */
    private fun buildNonce(s: String): ByteArray {
        val n = ByteArray(24)
        secureRandom.nextBytes(n)
        return n + s.toByteArray()
    }

    private fun requestAttestation(nonce: ByteArray, emitter: SingleEmitter<SafetyCheckResult>) {
        val client = SafetyNet.getClient(context)
        val task = client.attest(nonce, context.getString(R.string.google_api_key))
        task.addOnSuccessListener { response -> parseAttestationResponse(response, emitter) }
                .addOnFailureListener { e -> onAttestationError(emitter, e) }
    }

    private fun parseAttestationResponse(
            response: SafetyNetApi.AttestationResponse,
            emitter: SingleEmitter<SafetyCheckResult>
    ) {
        try {
            val parser = JsonWebSignature.parser(GsonFactory.getDefaultInstance()).setPayloadClass(JsonWebToken.Payload::class.java)
            val result = parser.parse(response.jwsResult)

            // A missing field gives null; a non-Boolean value throws here and is reported as a
            // SafetyNetException.
            val primaryVerdict = result.payload.get(primaryVerdictKey) as Boolean?
            val secondaryVerdict = result.payload.get(secondaryVerdictKey) as Boolean?
            emitter.onSuccess(SafetyCheckResult(primaryVerdict, secondaryVerdict))
        } catch (e: Exception) {
            emitter.onError(SafetyNetException("Error while parsing response", e))
        }
    }

    private fun onAttestationError(emitter: SingleEmitter<SafetyCheckResult>, e: Exception) {
        // Call failures pass through unwrapped, unlike parse errors.
        emitter.onError(e)
    }

    fun attest(): Single<SafetyCheckResult> {
        // Built once per attest call, so subscribing again to the same Single reuses this nonce.
        val nonce = buildNonce("com.example.selfservice${System.currentTimeMillis()}")

        return Single.create { emitter -> requestAttestation(nonce, emitter) }
    }
}
