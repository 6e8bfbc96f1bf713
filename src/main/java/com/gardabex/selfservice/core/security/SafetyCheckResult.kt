/*
 * Carries two nullable verdicts that SafetyNetVerifier reads from an attestation payload.
 */
package com.gardabex.selfservice.core.security

class SafetyCheckResult(val primaryVerdict: Boolean?, val secondaryVerdict: Boolean?)
