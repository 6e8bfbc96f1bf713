/*
 * Part of the Firebase Instance ID stand-in (see FirebaseInstanceId.java): stands in for
 * com.google.firebase.iid.InstanceIdResult.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
