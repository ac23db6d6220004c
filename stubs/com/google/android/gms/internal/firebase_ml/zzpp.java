// Stand-in for Firebase ML Vision's internal cache key (firebase-ml-vision, not served): wraps the
// options a detector was made with; equal options give equal keys.
package com.google.android.gms.internal.firebase_ml;

public final class zzpp<T> {
    private final T options;

    public zzpp(T options) {
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzpp && java.util.Objects.equals(((zzpp<?>) o).options, options);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(options);
    }
}
