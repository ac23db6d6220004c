/*
 * Tells whether an int names a ModelSourceType.Kind, for callers that hold it as a zzwd.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzwd;

public final class ModelSourceVerifier implements zzwd {
    public static final zzwd INSTANCE = new ModelSourceVerifier();

    // Accepts only the numbers of known ModelSourceType.Kind values.
    @Override
    public final boolean zzb(int value) {
        // 0 maps to NONE and 1 to EXTERNAL; 2 or -1 yield null and so return false.
        return (value != 0 ? value != 1 ? null : ModelSourceType.Kind.EXTERNAL : ModelSourceType.Kind.NONE) != null;
    }
}
