/*
 * Defines a message type with an identifier, a ModelNameHolder, a zzacs value, a bit field and a
 * boolean flag, none of which is written here beyond giving identifier an empty default. Its zza
 * dispatcher hands the runtime new instances, builders, the shared default instance or one lazily
 * created parser, and always reports 1 for the zzcdk code. Its builder only seeds itself from the
 * default instance.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzacs;
import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ModelRequest extends zzvx<ModelRequest, ModelRequest.ModelRequestBuilder> implements zzxi {

    private static final ModelRequest DEFAULT_INSTANCE = new ModelRequest();
    private static volatile zzxt<ModelRequest> PARSER;
    private String identifier;
    private ModelNameHolder nameHolder;
    private zzacs requestInfo;
    private int bitField;
    private boolean enabled;

    static {
        // Needs DEFAULT_INSTANCE already assigned; its declaration comes first, so static
        // initialization order provides it.
        zzvx.zza(ModelRequest.class, DEFAULT_INSTANCE);
    }

    public ModelRequest() {
        // Starting from an empty string keeps identifier non-null on every constructed instance,
        // including DEFAULT_INSTANCE.
        this.identifier = "";
    }

    public static ModelRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int field, Object object,
                            Object data) {
        if (field == zzvx.zzf.zzcdn) {
            return new ModelRequest();
        } else if (field == zzvx.zzf.zzcdo) {
            return new ModelRequestBuilder();
        } else if (field == zzvx.zzf.zzcdm) {
            Object[] objects = {
                    "",
                    "",
                    "",
                    "",
                    ""
            };
            String buffer =
                    "";
            return zzvx.zza(DEFAULT_INSTANCE, buffer, objects);
        } else if (field == zzvx.zzf.zzcdp) {
            return DEFAULT_INSTANCE;
        } else if (field == zzvx.zzf.zzcdq) {
            // Checked again inside the lock so that two threads racing here still create only one
            // parser.
            zzxt<ModelRequest> parser = PARSER;
            if (parser == null) {
                synchronized (ModelRequest.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        } else if (field == zzvx.zzf.zzcdk) {
            return (byte) 1;
        } else if (field == zzvx.zzf.zzcdl) {
            return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class ModelRequestBuilder extends zzvx.zza<ModelRequest, ModelRequestBuilder> implements zzxi {
        public ModelRequestBuilder() {
            super(ModelRequest.getDefaultInstance());
        }
    }
}
