// Stand-in for the InMobi SDK: SDK init and user targeting; init reports success on the main thread.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile boolean initialized;
    private static String accountId;
    private static JSONObject consent;
    private static LogLevel logLevel = LogLevel.NONE;
    private static boolean muted;
    private static int age;
    private static Gender gender;
    private static Location location;

    public enum LogLevel { NONE, ERROR, DEBUG }

    public enum Gender { FEMALE, MALE }

    private InMobiSdk() {
    }

    /** Init with an account id; an empty one fails. The result reaches the listener on the main thread. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        InMobiSdk.consent = consent;
        Error error = null;
        if (accountId == null || accountId.trim().isEmpty()) {
            error = new Error("Account id cannot be empty");
        } else {
            InMobiSdk.accountId = accountId;
            initialized = true;
        }
        Error result = error;
        if (listener != null) MAIN.post(() -> listener.onInitializationComplete(result));
    }

    /**
     * Only stored; nothing is logged here, unlike the real SDK, which logs at this level.
     */
    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void setApplicationMuted(boolean value) {
        muted = value;
    }

    public static void setAge(int value) {
        age = value;
    }

    public static void setGender(Gender value) {
        gender = value;
    }

    public static void setLocation(Location value) {
        location = value;
    }
}
