/*
 * Defines a message type that holds eight numeric and boolean threshold settings plus a bitField0
 * word. The constructor fills in non-zero defaults, so the registered default instance and each
 * instance made in case 1 of zza start from the same values. zza routes its codes through
 * StatusSwitchMap.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ThresholdConfig extends zzvx<ThresholdConfig, ThresholdConfig.Builder> implements zzxi {
    private static final ThresholdConfig DEFAULT_INSTANCE;
    private static volatile zzxt<ThresholdConfig> parser;
    private int bitField0;
    private int count;
    private int limit;
    private int maxValue;
    private float minValue;
    private float ratio;
    private float scale;
    private boolean strict;
    private float threshold;
    /**
     * count and scale are not assigned here and keep Java's 0 and 0.0f. The others take explicit
     * values, such as minValue -1.0f and strict true.
     */
    public ThresholdConfig() {
        this.minValue = -1.0f;
        this.ratio = 0.5f;
        this.limit = 100;
        this.maxValue = 1000000;
        this.threshold = 0.2f;
        this.strict = true;
    }

    static {
        // Made with the constructor, so the default instance carries those values too, for example
        // limit 100 and maxValue 1000000.
        ThresholdConfig thresholdConfig = new ThresholdConfig();
        DEFAULT_INSTANCE = thresholdConfig;
        zzvx.zza(ThresholdConfig.class, thresholdConfig);
    }

    public static ThresholdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.firebase_ml.zzvx
    public final Object zza(int i, Object obj, Object obj2) {
        // Codes pass through StatusSwitchMap.ordinalMap, so an i outside 1 to the table length
        // throws ArrayIndexOutOfBoundsException, and an unmapped slot throws
        // UnsupportedOperationException.
        switch (StatusSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ThresholdConfig();
            case 2:
                return new Builder(null);
            case 3:
                return zzvx.zza(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Takes the class lock only while no parser has been published, and rereads inside
                // it so that two threads cannot both create one.
                zzxt<ThresholdConfig> currentParser = parser;
                if (currentParser == null) {
                    synchronized (ThresholdConfig.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                // Always 1; this type remembers no initialization result.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<ThresholdConfig, Builder> implements zzxi {
        /**
         * The StatusSwitchMap parameter is never read; the builder always starts from the default
         * instance.
         */
        public Builder(StatusSwitchMap statusSwitchMap) {
            super(ThresholdConfig.getDefaultInstance());
        }
    }
}
