/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), whose push token is issued
 * only by a Google server. It makes an instance id and a token in the same shape the first time they
 * are asked for, keeps them in this install's shared preferences and answers with them from then on,
 * as the real client does until the app is reinstalled or its data cleared.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.iid.standin", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = stored("id", 16);
        String token = id + ":APA91b" + stored("token", 105);
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** The value kept under key, first made of randomBytes random bytes in URL-safe Base64. */
    private synchronized String stored(String key, int randomBytes) {
        String value = preferences.getString(key, null);
        if (value == null) {
            byte[] bytes = new byte[randomBytes];
            new SecureRandom().nextBytes(bytes);
            value = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }
}
