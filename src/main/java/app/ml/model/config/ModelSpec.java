/*
 * Defines a message holding a zzu schema, a ModelArtifact, a bit field and a verified flag, with a
 * shared default instance registered at class load. Its zza dispatcher answers the runtime's
 * operation codes. Unlike the classes that always report 1, it keeps a memoizedIsInitialized byte
 * that the zzcdl code overwrites.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzu;
import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ModelSpec extends zzvx<ModelSpec, ModelSpec.ModelSpecBuilder> implements zzxi {

    private static final ModelSpec DEFAULT_INSTANCE = new ModelSpec();
    private static volatile zzxt<ModelSpec> PARSER;
    private zzu schema;
    private ModelArtifact artifact;
    private int bitField;
    private boolean verified;
    /**
     * Starts at 2 and is returned as-is for zzcdk until a zzcdl call replaces it, with 0 for a
     * null object and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    static {
        zzvx.zza(ModelSpec.class, DEFAULT_INSTANCE);
    }

    public static ModelSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int option, Object object,
                            Object object2) {
        if (option == zzvx.zzf.zzcdn) {
            return new ModelSpec();
        } else if (option == zzvx.zzf.zzcdo) {
            return new ModelSpecBuilder();
        } else if (option == zzvx.zzf.zzcdm) {
            Object[] objects = {
                    "",
                    "",
                    "",
                    ""
            };
            return zzvx.zza(DEFAULT_INSTANCE,
                    "",
                    objects);
        } else if (option == zzvx.zzf.zzcdp) {
            return DEFAULT_INSTANCE;
        } else if (option == zzvx.zzf.zzcdq) {
            zzxt<ModelSpec> parser = PARSER;
            // Double-checked: the volatile read avoids locking once PARSER is set, and the second
            // read under the lock keeps a second thread from replacing a parser that is already
            // published.
            if (parser == null) {
                synchronized (ModelSpec.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        } else if (option == zzvx.zzf.zzcdk) {
            return memoizedIsInitialized;
        } else if (option == zzvx.zzf.zzcdl) {
            memoizedIsInitialized = (byte) (object == null ? 0 : 1);
            return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class ModelSpecBuilder extends zzvx.zza<ModelSpec, ModelSpecBuilder> implements zzxi {
        public ModelSpecBuilder() {
            super(ModelSpec.getDefaultInstance());
        }
    }
}
