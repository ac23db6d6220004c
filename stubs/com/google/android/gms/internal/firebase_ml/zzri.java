// Stand-in for an internal base class of Firebase ML Vision (firebase-ml-vision, not served): an
// on-device model that can be closed.
package com.google.android.gms.internal.firebase_ml;

import java.io.Closeable;

public abstract class zzri implements Closeable {
    @Override
    public void close() {
    }
}
