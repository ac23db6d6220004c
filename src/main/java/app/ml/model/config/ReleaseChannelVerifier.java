/*
 * Tells whether an int names a ReleaseChannel, shared through the single INSTANCE.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzwd;

public final class ReleaseChannelVerifier implements zzwd {
    public static final zzwd INSTANCE = new ReleaseChannelVerifier();

    // Accepts only the numbers of known ReleaseChannel values.
    @Override
    public final boolean zzb(int value) {
        // 0 maps to DEFAULT and 1 to BETA; any other number, such as 2, gives false.
        return (value != 0 ? value != 1 ? null : ReleaseChannel.BETA : ReleaseChannel.DEFAULT) != null;
    }
}
