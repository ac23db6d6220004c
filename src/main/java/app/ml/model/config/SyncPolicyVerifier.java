/*
 * Checks whether an int matches one of the four UploadConfig.Policy numbers; UploadConfig passes
 * the shared INSTANCE to zzvx in its case 3.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzwd;

public final class SyncPolicyVerifier implements zzwd {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final zzwd INSTANCE = new SyncPolicyVerifier();

    // Accepts only numbers that map to a known upload policy.
    @Override // com.google.android.gms.internal.firebase_ml.zzwd
    public final boolean zzb(int i) {
        UploadConfig.Policy policy;
        // For example, 2 maps to FLUSH_IMMEDIATELY and returns true, while 4 or -1 lands in
        // default and returns false.
        switch (i) {
            case 0:
                policy = UploadConfig.Policy.UNSPECIFIED;
                break;
            case 1:
                policy = UploadConfig.Policy.PERIODIC;
                break;
            case 2:
                policy = UploadConfig.Policy.FLUSH_IMMEDIATELY;
                break;
            case 3:
                policy = UploadConfig.Policy.SYNCHRONIZED;
                break;
            default:
                policy = null;
                break;
        }
        return policy != null;
    }
}
