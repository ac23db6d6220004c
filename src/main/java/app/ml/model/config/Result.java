/*
 * Defines a message type with an int of flags, a list of zzabh entries, and a payload Object
 * paired with an int payloadCase that starts at 0. Unlike the other types here, it keeps
 * initialisation state: operation 6 reports the cached byte and operation 7 overwrites it. Its
 * dispatch is keyed by EnumOrdinalMapC.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzabh;
import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwh;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class Result extends zzvx<Result, Result.ResultBuilder> implements zzxi {
    /**
     * Assigned in the field initializer, which runs before the static block below, so that block
     * hands an already built instance to zza.
     */
    private static final Result DEFAULT_INSTANCE = new Result();
    private static volatile zzxt<Result> PARSER;
    private int flags;
    private zzwh<zzabh> entries;
    private int payloadCase;
    private Object payload;
    private byte memoizedIsInitialized;

    public Result() {
        payloadCase = 0;
        // Starts at 2, a value operation 7 never stores, because it writes only 0 or 1.
        memoizedIsInitialized = (byte) 2;
        entries = zzud();
    }

    public static Result getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zza(int method, Object arg0, Object arg1) {
        switch (EnumOrdinalMapC.ordinals[method - 1]) {
            case 1:
                return new Result();
            case 2:
                return new ResultBuilder(null);
            case 3:
                Object[] objArr = new Object[]{"", "", "", "", zzabh.class};
                return zza(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzxt parser = PARSER;
                if (parser == null) {
                    synchronized (Result.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf(memoizedIsInitialized);
            case 7:
                // Example: a null arg0 stores 0 and any non-null arg0 stores 1. A later operation
                // 6 returns that byte boxed.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zza(Result.class, DEFAULT_INSTANCE);
    }

    public static final class ResultBuilder extends zza<Result, ResultBuilder> implements zzxi {
        public ResultBuilder(EnumOrdinalMapC unused) {
            super(Result.getDefaultInstance());
        }
    }
}
