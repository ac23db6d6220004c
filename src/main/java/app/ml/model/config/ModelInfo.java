/*
 * Defines a larger message type extending zzvx.zze, with many nested fields, a count, a timestamp
 * and a flag. Unlike the other types here, it remembers an initialization result in
 * memoizedIsInitialized: zza reads that byte in case 6 and writes it in case 7. Byte data is
 * turned into an instance through parseFrom, using the registered default instance. zza routes its
 * codes through EnumOrdinalMapD.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzaau;
import com.google.android.gms.internal.firebase_ml.zzabg;
import com.google.android.gms.internal.firebase_ml.zzace;
import com.google.android.gms.internal.firebase_ml.zzact;
import com.google.android.gms.internal.firebase_ml.zzaq;
import com.google.android.gms.internal.firebase_ml.zzaz;
import com.google.android.gms.internal.firebase_ml.zzbt;
import com.google.android.gms.internal.firebase_ml.zzcf;
import com.google.android.gms.internal.firebase_ml.zzdq;
import com.google.android.gms.internal.firebase_ml.zzeo;
import com.google.android.gms.internal.firebase_ml.zzew;
import com.google.android.gms.internal.firebase_ml.zzff;
import com.google.android.gms.internal.firebase_ml.zzfm;
import com.google.android.gms.internal.firebase_ml.zzq;
import com.google.android.gms.internal.firebase_ml.zztq;
import com.google.android.gms.internal.firebase_ml.zzvk;
import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwg;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ModelInfo extends zzvx.zze<ModelInfo, ModelInfo.Builder> implements zzxi {

    private static final ModelInfo DEFAULT_INSTANCE;
    private static volatile zzxt<ModelInfo> parser;
    /**
     * Bit word that records which optional fields have been set.
     */
    private int bitField0;
    private zzfm header;
    private zztq.zzr details;
    private zzaz sensorInfo;
    private zzew networkInfo;
    private zzeo batteryInfo;
    private zzdq deviceInfo;
    private zzff clientInfo;
    private zzabg session;
    private zzaau appInfo;
    private zzaq modelInfo;
    private zzq config;
    private zzact stats;
    private Extras extras;
    private zzace extension;
    private zzcf location;
    private int eventCount;
    private long timestamp;
    private boolean enabled;
    // 2 = not yet checked, 1 = initialized, 0 = not initialized
    private byte memoizedIsInitialized = 2;

    static {
        DEFAULT_INSTANCE = new ModelInfo();
        zzvx.zza(ModelInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Delegates to zzvx.zza with the default instance as the template; any zzwg from that call
     * passes to the caller unchanged.
     */
    public static ModelInfo parseFrom(byte[] data, zzvk registry) throws zzwg {
        return zzvx.zza(DEFAULT_INSTANCE, data, registry);
    }

    public static ModelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ModelInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final zzfm getHeader() {
        // An unset header yields zzfm.zzet() instead of the null field.
        return header == null ? zzfm.zzet() : header;
    }

    @Override
    public final Object zza(int method, Object arg1, Object arg2) {
        switch (EnumOrdinalMapD.ordinals[method - 1]) {
            case 1:
                return new ModelInfo();
            case 2:
                return new Builder(null);
            case 3:
                // The object array here has twenty entries, one of which is zzbt.zzd() rather than
                // a string.
                return zzvx.zza(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                zzbt.zzd(),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                ""
                        }
                );
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzxt<ModelInfo> newParser;
                // Same double-checked pattern as the smaller types: a cached parser returns at
                // once, and otherwise the class lock guards a second read before a single zzvx.zzc
                // is created.
                zzxt<ModelInfo> cachedParser = parser;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (ModelInfo.class) {
                    newParser = parser;
                    if (newParser == null) {
                        newParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        parser = newParser;
                    }
                }
                return newParser;
            case 6:
                // Returns the remembered byte, which stays 2 until case 7 has run at least once.
                return this.memoizedIsInitialized;
            case 7:
                // A null arg1 stores 0 and any other value stores 1; for example, passing null and
                // then asking case 6 gives 0.
                byte initialized = (byte) (arg1 == null ? 0 : 1);
                this.memoizedIsInitialized = initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Mutable builder for {@link ModelInfo}.
     */
    public static final class Builder extends zzvx.zzb<ModelInfo, Builder> implements zzxi {
        /**
         * The EnumOrdinalMapD argument is unused, which is what lets case 2 call Builder(null).
         */
        public Builder(EnumOrdinalMapD enumOrdinalMapD) {
            super(ModelInfo.getDefaultInstanceForType());
        }
    }
}
