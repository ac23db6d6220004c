/*
 * Accepts an int only if it equals the number of one of the four Options.Mode constants, 0 through
 * 3.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzwd;

public final class ModeVerifier implements zzwd {
    public static final zzwd MODE_VERIFIER = new ModeVerifier();

    @Override
    public final boolean zzb(int i) {
        // Example: 2 selects LOWEST_LATENCY and returns true, while 4 or -1 match no case, leave
        // mode null, and return false.
        Options.Mode mode = null;
        switch (i) {
            case 0:
                mode = Options.Mode.DEFAULT;
                break;
            case 1:
                mode = Options.Mode.LOWEST_ENERGY;
                break;
            case 2:
                mode = Options.Mode.LOWEST_LATENCY;
                break;
            case 3:
                mode = Options.Mode.DEBUG_CPU_ONLY;
                break;
        }
        return mode != null;
    }
}
