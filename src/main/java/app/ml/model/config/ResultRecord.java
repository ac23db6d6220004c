/*
 * Defines a message type that groups three optional records, of types zzbx.zza, zzcd.zza and
 * zzbu.zza, with a bitField0 word. A static block registers the default instance. zza, routed
 * through ResultSwitchMap, hands out new instances, builders, the default instance and a lazily
 * created parser.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzbu;
import com.google.android.gms.internal.firebase_ml.zzbx;
import com.google.android.gms.internal.firebase_ml.zzcd;
import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ResultRecord extends zzvx<ResultRecord, ResultRecord.Builder> implements zzxi {
    private static final ResultRecord DEFAULT_INSTANCE;
    private static volatile zzxt<ResultRecord> parser;
    private int bitField0;
    private zzbx.zza primaryRecord;
    private zzcd.zza secondaryRecord;
    private zzbu.zza tertiaryRecord;
    static {
        ResultRecord resultRecord = new ResultRecord();
        DEFAULT_INSTANCE = resultRecord;
        zzvx.zza(ResultRecord.class, resultRecord);
    }

    public static ResultRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.firebase_ml.zzvx
    public final Object zza(int i, Object obj, Object obj2) {
        // i is shifted down by one to index ResultSwitchMap.ordinalMap. An i of 0 or beyond the
        // table throws ArrayIndexOutOfBoundsException before the switch, and a slot holding 0
        // reaches the default branch.
        switch (ResultSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ResultRecord();
            case 2:
                return new Builder(null);
            case 3:
                return zzvx.zza(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile field is copied into a local once, so the null check and the return
                // see the same reference.
                zzxt<ResultRecord> currentParser = parser;
                if (currentParser == null) {
                    synchronized (ResultRecord.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                            // Published only after construction inside the lock, so a later
                            // unlocked read gets either null or the finished parser.
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                // Constant 1, since this type keeps no memoized check result, unlike ModelInfo.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends zzvx.zza<ResultRecord, Builder> implements zzxi {
        /**
         * The parameter is ignored, which is why zza can pass null.
         */
        public Builder(ResultSwitchMap resultSwitchMap) {
            super(ResultRecord.getDefaultInstance());
        }
    }
}
