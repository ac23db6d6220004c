/*
 * Defines a message type with a single boolean active and a bitField0 word, shaped like
 * FeatureToggle but routed through LevelSwitchMap. The static block registers the default
 * instance, which case 4 of zza returns and which the Builder and the parser both start from.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ToggleConfig extends zzvx<ToggleConfig, ToggleConfig.Builder> implements zzxi {
    private static final ToggleConfig DEFAULT_INSTANCE;
    private static volatile zzxt<ToggleConfig> parser;
    private int bitField0;
    private boolean active;
    static {
        ToggleConfig toggleConfig = new ToggleConfig();
        DEFAULT_INSTANCE = toggleConfig;
        zzvx.zza(ToggleConfig.class, toggleConfig);
    }

    public static ToggleConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.firebase_ml.zzvx
    public final Object zza(int i, Object obj, Object obj2) {
        // LevelSwitchMap.ordinalMap turns i into a case from 1 to 7. An i of 0 or above the table
        // length throws ArrayIndexOutOfBoundsException before the switch runs.
        switch (LevelSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ToggleConfig();
            case 2:
                return new Builder(null);
            case 3:
                return zzvx.zza(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Locks only when no parser has been published yet; the second read inside the
                // lock stops two threads from each creating one.
                zzxt<ToggleConfig> currentParser = parser;
                if (currentParser == null) {
                    synchronized (ToggleConfig.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                // Constant 1, because no check result is stored per instance.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<ToggleConfig, Builder> implements zzxi {
        /**
         * The LevelSwitchMap parameter is never read; the builder always starts from the default
         * instance.
         */
        public Builder(LevelSwitchMap levelSwitchMap) {
            super(ToggleConfig.getDefaultInstance());
        }
    }
}
