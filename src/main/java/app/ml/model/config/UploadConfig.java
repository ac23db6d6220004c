/*
 * Defines a message type that holds one policy number, defaulting to 1, together with the Policy
 * enum that names the numbers 0 to 3. zza, routed through ModeSwitchMap, returns instances,
 * builders, the default instance and a parser. Its case 3 hands SyncPolicyVerifier.INSTANCE to
 * zzvx along with the default instance.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwb;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class UploadConfig extends zzvx<UploadConfig, UploadConfig.Builder> implements zzxi {
    private static final UploadConfig DEFAULT_INSTANCE;
    private static volatile zzxt<UploadConfig> parser;
    private int bitField0;
    /**
     * Stored as a plain int, not as a Policy; the constructor's 1 matches PERIODIC.
     */
    private int policy;

    /**
     * Each constant carries a fixed number that zzb returns. SyncPolicyVerifier accepts exactly
     * these four numbers through its own switch, so a new constant also needs a case there.
     */
    public enum Policy implements zzwb {
        UNSPECIFIED(0),
        PERIODIC(1),
        FLUSH_IMMEDIATELY(2),
        SYNCHRONIZED(3);

        public final int number;

        private Policy(int number) {
            this.number = number;
        }

        @Override // com.google.android.gms.internal.firebase_ml.zzwb
        public final int zzb() {
            return this.number;
        }

        /**
         * For FLUSH_IMMEDIATELY, this gives angle brackets around the class name, an @, the
         * identity hash in hex, then number=2 name=FLUSH_IMMEDIATELY.
         */
        public final String toString() {
            return "<" + Policy.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + '>';
        }
    }

    public UploadConfig() {
        this.policy = 1;
    }

    static {
        // Made with the constructor, so the registered default already has policy 1.
        UploadConfig uploadConfig = new UploadConfig();
        DEFAULT_INSTANCE = uploadConfig;
        zzvx.zza(UploadConfig.class, uploadConfig);
    }

    public static UploadConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.firebase_ml.zzvx
    public final Object zza(int i, Object obj, Object obj2) {
        switch (ModeSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new UploadConfig();
            case 2:
                return new Builder(null);
            case 3:
                // The third array entry is SyncPolicyVerifier.INSTANCE, the only entry that is not
                // a string.
                return zzvx.zza(DEFAULT_INSTANCE, "", new Object[]{"", "", SyncPolicyVerifier.INSTANCE});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Same lazy, lock-guarded parser creation as the other types in this package.
                zzxt<UploadConfig> currentParser = parser;
                if (currentParser == null) {
                    synchronized (UploadConfig.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<UploadConfig, Builder> implements zzxi {
        /**
         * The ModeSwitchMap parameter is ignored, which lets case 2 pass null.
         */
        public Builder(ModeSwitchMap modeSwitchMap) {
            super(UploadConfig.getDefaultInstance());
        }
    }
}
