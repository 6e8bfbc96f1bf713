/*
 * Part of the SafetyNet attestation stand-in (see SafetyNet.java): stands in for
 * com.google.android.gms.safetynet.SafetyNetApi.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class AttestationResponse {
        private final String jwsResult;

        AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        /** The signed attestation (a JWS in compact form). */
        public String getJwsResult() {
            return jwsResult;
        }
    }
}
