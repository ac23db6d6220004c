// Stand-in for Firebase ML Vision's internal string helper (firebase-ml-vision, not served).
package com.google.android.gms.internal.firebase_ml;

public final class zzmn {
    private zzmn() {
    }

    /** emptyToNull */
    public static String zzba(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
