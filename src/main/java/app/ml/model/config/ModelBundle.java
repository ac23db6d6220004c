/*
 * Immutable holder that pairs model bytes with a timestamp and three zz-typed descriptors, all set
 * once in the constructor.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzak;
import com.google.android.gms.internal.firebase_ml.zzaw;
import com.google.android.gms.internal.firebase_ml.zzj;

public final class ModelBundle {
    public final byte[] data;
    public final zzj metadata;
    public final zzak options;
    public final zzaw source;
    public final long timestamp;

    /**
     * noOpHolder is ignored, and data is kept as the same array reference, so later changes the
     * caller makes to it show through.
     */
    public ModelBundle(byte[] data, long timestamp, zzaw source, zzj metadata, zzak options, NoOpHolder noOpHolder) {
        this.data = data;
        this.timestamp = timestamp;
        this.source = source;
        this.metadata = metadata;
        this.options = options;
    }
}
