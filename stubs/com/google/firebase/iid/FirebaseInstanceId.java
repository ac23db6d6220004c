// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served here): the push
// token is a random id made once per process, as an instance id is made once per install; no
// server is asked.
package com.google.firebase.iid;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String TAG = "FirebaseInstanceId";
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        Log.i(TAG, "getInstanceId " + token);
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }
}
