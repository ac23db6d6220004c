/*
 * A protobuf-lite message class for the runtime bundled in the firebase_ml library.
 * ModelNameHolder carries an optional ModelName, which in turn carries a string value. Each class
 * registers a default instance with the base class at load time and answers the runtime's requests
 * through zza by operation code. Each also hands out a single parser that is made lazily, and
 * builders start from the default instance.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ModelNameHolder extends zzvx<ModelNameHolder, ModelNameHolder.ModelNameHolderBuilder> implements zzxi {

    /**
     * The shared empty message, used by getDefaultInstance, by the zzcdp branch and by every new
     * builder.
     */
    private static final ModelNameHolder DEFAULT_INSTANCE = new ModelNameHolder();
    /**
     * volatile, so a parser published under the lock is seen fully built by threads that read it
     * without the lock.
     */
    private static volatile zzxt<ModelNameHolder> PARSER;
    private ModelName modelName;
    private int bitField;

    static {
        // Registers the default instance with the base class when the class loads.
        zzvx.zza(ModelNameHolder.class, DEFAULT_INSTANCE);
    }

    public static ModelNameHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int field, Object data,
                            Object unused) {
        // A new empty message, distinct from the default instance.
        if (field == zzvx.zzf.zzcdn) {
            return new ModelNameHolder();
        } else if (field == zzvx.zzf.zzcdo) {
            return new ModelNameHolderBuilder();
        } else if (field == zzvx.zzf.zzcdm) {
            Object[] objects = {
                    "",
                    ""
            };
            String info = "";
            return zzvx.zza(DEFAULT_INSTANCE, info, objects);
        } else if (field == zzvx.zzf.zzcdp) {
            return DEFAULT_INSTANCE;
        } else if (field == zzvx.zzf.zzcdq) {
            // Double-checked locking: the field is read once without the lock and checked again
            // inside it, so threads that race here still create a single parser.
            zzxt<ModelNameHolder> parser = PARSER;
            if (parser == null) {
                synchronized (ModelNameHolder.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        } else if (field == zzvx.zzf.zzcdk) {
            // Always answers 1 for this code, whatever the message holds.
            return (byte) 1;
        } else if (field == zzvx.zzf.zzcdl) {
            return null;
        }
        // Any operation code not listed above is rejected.
        throw new UnsupportedOperationException();
    }

    public static final class ModelNameHolderBuilder extends zzvx.zza<ModelNameHolder, ModelNameHolderBuilder> implements zzxi {

        public ModelNameHolderBuilder() {
            super(ModelNameHolder.getDefaultInstance());
        }
    }

    /**
     * A nested message whose value starts as an empty string rather than null.
     */
    public static final class ModelName extends zzvx<ModelName, ModelName.ModelNameBuilder> implements zzxi {
        private static final ModelName DEFAULT_INSTANCE = new ModelName();
        private static volatile zzxt<ModelName> PARSER;
        private String value = "";
        private int bitField;

        static {
            zzvx.zza(ModelName.class, DEFAULT_INSTANCE);
        }

        public static ModelName getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object zza(int field, Object data,
                                Object unused) {
            // Mirrors the outer dispatch with ModelName's own default instance and parser, so the
            // two classes never share a parser or a lock.
            if (field == zzvx.zzf.zzcdn) {
                return new ModelName();
            } else if (field == zzvx.zzf.zzcdo) {
                return new ModelNameBuilder();
            } else if (field == zzvx.zzf.zzcdm) {
                Object[] objects = {
                        "",
                        ""
                };
                String buffer =
                        "";
                return zzvx.zza(DEFAULT_INSTANCE, buffer, objects);
            } else if (field == zzvx.zzf.zzcdp) {
                return DEFAULT_INSTANCE;
            } else if (field == zzvx.zzf.zzcdq) {
                zzxt<ModelName> parser = PARSER;
                if (parser == null) {
                    // Locks ModelName.class, so creating this parser never waits on the outer
                    // class's lock.
                    synchronized (ModelName.class) {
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

        public static final class ModelNameBuilder extends zzvx.zza<ModelName, ModelNameBuilder> implements zzxi {
            public ModelNameBuilder() {
                super(ModelName.getDefaultInstance());
            }
        }
    }
}
