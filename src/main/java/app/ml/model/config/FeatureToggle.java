/*
 * Defines a message type that holds one enabled flag and a bitField0 word, built on zzvx. A static
 * block creates the default instance and registers it. zza then answers requests that it routes
 * through KindSwitchMap, and Builder starts from that same default instance.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class FeatureToggle extends zzvx<FeatureToggle, FeatureToggle.Builder> implements zzxi {
    /**
     * Shared default returned by getDefaultInstance and by case 4 of zza; it is created and
     * registered once in the static block.
     */
    private static final FeatureToggle DEFAULT_INSTANCE;
    private static volatile zzxt<FeatureToggle> parser;
    private int bitField0;
    private boolean enabled;

    static {
        FeatureToggle featureToggle = new FeatureToggle();
        DEFAULT_INSTANCE = featureToggle;
        zzvx.zza(FeatureToggle.class, featureToggle);
    }

    public static FeatureToggle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.firebase_ml.zzvx
    public final Object zza(int i, Object obj, Object obj2) {
        // The incoming code is looked up in KindSwitchMap.ordinalMap at i - 1, so i must lie
        // between 1 and the table length. A slot left at 0 falls to the default branch and throws
        // UnsupportedOperationException.
        switch (KindSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new FeatureToggle();
            case 2:
                return new Builder(null);
            case 3:
                return zzvx.zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked creation: the volatile field is read once without a lock, and
                // only a null result makes the thread lock the class and read again, so concurrent
                // callers store a single zzvx.zzc.
                zzxt<FeatureToggle> currentParser = parser;
                if (currentParser == null) {
                    synchronized (FeatureToggle.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                // Always reports 1, because this type keeps no per-instance check result.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<FeatureToggle, Builder> implements zzxi {
        public Builder(KindSwitchMap kindSwitchMap) {
            super(FeatureToggle.getDefaultInstance());
        }
    }
}
