// Stand-in for an internal base class of Firebase ML Vision (firebase-ml-vision, not served): a
// cloud model that can be closed.
package com.google.android.gms.internal.firebase_ml;

import java.io.Closeable;

public abstract class zzra implements Closeable {
    @Override
    public void close() {
    }
}
