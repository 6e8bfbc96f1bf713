/*
 * Part of the SafetyNet attestation stand-in (see SafetyNet.java): stands in for
 * com.google.android.gms.safetynet.SafetyNetClient.
 */
package com.google.android.gms.safetynet;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

public class SafetyNetClient {
    private static KeyPair signingKey;

    private final Context context;

    SafetyNetClient(Context context) {
        this.context = context;
    }

    /** Attests this device for the nonce (at least 16 bytes, as the real service requires). */
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        if (nonce == null || nonce.length < 16)
            return Tasks.forException(new IllegalArgumentException("The nonce must be at least 16 bytes"));
        if (apiKey == null || apiKey.isEmpty())
            return Tasks.forException(new IllegalArgumentException("An API key is required"));
        try {
            JsonWebSignature.Header header = new JsonWebSignature.Header().setAlgorithm("RS256");
            JsonWebToken.Payload payload = new JsonWebToken.Payload();
            payload.set("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP));
            payload.set("timestampMs", System.currentTimeMillis());
            payload.set("apkPackageName", context.getPackageName());
            payload.set("ctsProfileMatch", SafetyNet.deviceCtsProfileMatch);
            payload.set("basicIntegrity", SafetyNet.deviceBasicIntegrity);
            payload.set("evaluationType", "BASIC");
            String jws = JsonWebSignature.signUsingRsaSha256(
                    key().getPrivate(), GsonFactory.getDefaultInstance(), header, payload);
            return Tasks.forResult(new SafetyNetApi.AttestationResponse(jws));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static synchronized KeyPair key() throws Exception {
        if (signingKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            signingKey = generator.generateKeyPair();
        }
        return signingKey;
    }
}
