/*
 * Stand-in for Play services SafetyNet attestation (com.google.android.gms:play-services-safetynet),
 * whose verdicts come only from a Google server for a real device. SafetyNet.getClient(context)
 * .attest(nonce, apiKey) answers with a JWS (RS256, signed with a key made at run time) whose payload
 * carries the nonce it was given, the time, the package name and the device verdicts
 * basicIntegrity / ctsProfileMatch. The verdicts come from deviceBasicIntegrity and
 * deviceCtsProfileMatch below, the tests' hook: only a test sets them; unless one does, the device
 * passes (both true).
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    /** Stand-in setting: the basicIntegrity verdict of this device. */
    public static volatile boolean deviceBasicIntegrity = true;
    /** Stand-in setting: the ctsProfileMatch verdict of this device. */
    public static volatile boolean deviceCtsProfileMatch = true;

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
