package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class ModelInfo2 extends zzvx<ModelInfo2, ModelInfo2.ModelInfoBuilder> implements zzxi {

    private static final ModelInfo2 DEFAULT_INSTANCE = new ModelInfo2();
    private static volatile zzxt<ModelInfo2> PARSER;
    private ModelName modelName;
    private int bitField;

    static {
        zzvx.zza(ModelInfo2.class, DEFAULT_INSTANCE);
    }

    public static ModelInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int field, Object data,
                            Object unused) {
        if (field == zzvx.zzf.zzcdn) {
            return new ModelInfo2();
        } else if (field == zzvx.zzf.zzcdo) {
            return new ModelInfoBuilder();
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
            zzxt<ModelInfo2> parser = PARSER;
            if (parser == null) {
                synchronized (ModelInfo2.class) {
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

    public static final class ModelInfoBuilder extends zzvx.zza<ModelInfo2, ModelInfoBuilder> implements zzxi {

        public ModelInfoBuilder() {
            super(ModelInfo2.getDefaultInstance());
        }
    }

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
