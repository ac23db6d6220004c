/*
 * Defines a message type with an int mode (default 1), a boolean flag and a bitField0 word that
 * records which of the two was set. Two static setters change a given instance directly. zza,
 * routed through EnumOrdinalMapE, supplies new instances, builders, the default instance and a
 * shared parser.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

import java.util.Objects;

public final class FlagConfig extends zzvx<FlagConfig, FlagConfig.Builder> implements zzxi {

    /**
     * Initialized in the field declaration, which runs before the static block below, so the
     * registration call never receives null.
     */
    private static final FlagConfig DEFAULT_INSTANCE = new FlagConfig();
    private static volatile zzxt<FlagConfig> parser;
    private int bitField0;
    private int mode = 1;
    private boolean flag;

    static {
        zzvx.zza(FlagConfig.class, DEFAULT_INSTANCE);
    }

    /**
     * Marks bit 2 of bitField0 along with the value; after both setters have run on one instance,
     * bitField0 is 3.
     */
    public static void setFlag(FlagConfig flagConfig) {
        flagConfig.bitField0 |= 2;
        flagConfig.flag = true;
    }

    /**
     * modeValue must also be non-null, since reading number from null throws NullPointerException.
     * Only its number is stored, and bit 1 is marked.
     */
    public static void setMode(FlagConfig flagConfig, ModeValue modeValue) {
        Objects.requireNonNull(flagConfig);
        flagConfig.mode = modeValue.number;
        flagConfig.bitField0 |= 1;
    }

    public static Builder newBuilder() {
        // Returns the result of zztz on the default instance, cast to Builder.
        return (Builder) DEFAULT_INSTANCE.zztz();
    }

    public static FlagConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zza(int method, Object arg1, Object arg2) {
        switch (EnumOrdinalMapE.ordinals[method - 1]) {
            case 1:
                return new FlagConfig();
            case 2:
                return new Builder();
            case 3:
                // Unlike the other entries, one element of this object array is
                // ModeDescriptor.defaultValue rather than a string.
                return zzvx.zza(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                ModeDescriptor.defaultValue,
                                ""
                        }
                );
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzxt<FlagConfig> newParser;
                zzxt<FlagConfig> cachedParser = parser;
                // A parser that is already cached is returned without taking the lock.
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (FlagConfig.class) {
                    newParser = parser;
                    if (newParser == null) {
                        newParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        parser = newParser;
                    }
                }
                return newParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<FlagConfig, Builder> implements zzxi {
        public Builder() {
            super(FlagConfig.getDefaultInstanceForType());
        }

        /**
         * The argument is ignored; both constructors start the builder from the default instance.
         */
        public Builder(EnumOrdinalMapE enumOrdinalMapE) {
            this();
        }
    }
}
