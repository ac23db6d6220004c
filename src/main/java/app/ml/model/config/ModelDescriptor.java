/*
 * Holds a message whose fields are set through static setters that also record presence bits in
 * bitField, and whose builder routes its changes through those same setters. The class registers a
 * shared default instance at load time, and newBuilder, getDefaultInstance and the zza dispatcher
 * all hand out that instance or start from it. The value and valueCase pair carries one of two
 * Boolean cases, read by isEnabled and isStrict.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

import java.util.Objects;

public final class ModelDescriptor extends zzvx<ModelDescriptor, ModelDescriptor.ModelDescriptorBuilder> implements zzxi {
    private ModelFallback fallback;
    private ModelSource source;
    private FlagConfig options;
    private Object value;
    /**
     * Selects what value holds: 5 means a Boolean read by isEnabled, 6 a Boolean read by isStrict,
     * and any other number makes both getters return false.
     */
    private int valueCase;
    /**
     * Presence bits: setSource sets 1 and setOptions sets 8, so after both calls bitField is 9.
     */
    private int bitField;
    private FeatureToggle metadata;
    private boolean strict;

    private static volatile zzxt<ModelDescriptor> PARSER;
    private static final ModelDescriptor DEFAULT_INSTANCE = new ModelDescriptor();

    /**
     * Starts at 2, a value the zzcdl branch never stores; that branch writes 0 or 1, and zzcdk
     * returns whatever is current.
     */
    private byte memoizedIsInitialized = 2;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // zzvx.zza receives it here.
        zzvx.zza(ModelDescriptor.class, DEFAULT_INSTANCE);
    }

    public static void setSource(ModelDescriptor descriptor, ModelSource source) {
        // A null descriptor or a null source throws NullPointerException here, before any field or
        // bit changes.
        Objects.requireNonNull(descriptor);
        source.getClass();
        descriptor.source = source;
        descriptor.bitField |= 1;
    }

    public static void setOptions(ModelDescriptor descriptor, FlagConfig options) {
        Objects.requireNonNull(descriptor);
        options.getClass();
        descriptor.options = options;
        descriptor.bitField |= 8;
    }

    public static ModelDescriptorBuilder newBuilder() {
        return (ModelDescriptorBuilder) DEFAULT_INSTANCE.zztz();
    }

    public static ModelDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isEnabled() {
        if (valueCase == 5) {
            return (Boolean) value;
        }
        return false;
    }

    public final boolean isStrict() {
        if (valueCase == 6) {
            return (Boolean) value;
        }
        return false;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int method, Object object,
                            Object object2) {
        if (method == zzvx.zzf.zzcdn) {
            return new ModelDescriptor();
        } else if (method == zzvx.zzf.zzcdo) {
            return new ModelDescriptorBuilder();
        } else if (method == zzvx.zzf.zzcdm) {
            Object[] objects = {
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            };
            String info =
                    "";
            return zzvx.zza(DEFAULT_INSTANCE, info, objects);
        } else if (method == zzvx.zzf.zzcdp) {
            return DEFAULT_INSTANCE;
        } else if (method == zzvx.zzf.zzcdq) {
            // PARSER is read once into a local, then checked again under the class lock so at most
            // one zzvx.zzc is created; being volatile makes the published parser visible to other
            // threads.
            zzxt<ModelDescriptor> parser = PARSER;
            if (parser == null) {
                synchronized (ModelDescriptor.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        } else if (method == zzvx.zzf.zzcdk) {
            return memoizedIsInitialized;
        } else if (method == zzvx.zzf.zzcdl) {
            memoizedIsInitialized = (byte) (object == null ? 0 : 1);
            return null;
        }

        throw new UnsupportedOperationException();
    }

    public static final class ModelDescriptorBuilder extends zzvx.zza<ModelDescriptor, ModelDescriptorBuilder> implements zzxi {
        public ModelDescriptorBuilder() {
            super(ModelDescriptor.getDefaultInstance());
        }

        public final ModelDescriptorBuilder setSource(ModelSource.Builder builderForValue) {
            // zztt() runs only while zzcdf is true; clearing the flag means later setter calls on
            // this builder skip it and write straight to zzcde.
            if (this.zzcdf) {
                zztt();
                this.zzcdf = false;
            }
            // zztx() is called on the given builder and its result is cast; the static setter then
            // applies the null check and sets bit 1.
            ModelDescriptor.setSource((ModelDescriptor) this.zzcde, (ModelSource) builderForValue.zztx());
            return this;
        }

        public final ModelDescriptorBuilder setOptions(
                FlagConfig.Builder builderForValue) {
            if (this.zzcdf) {
                zztt();
                this.zzcdf = false;
            }
            ModelDescriptor.setOptions((ModelDescriptor) this.zzcde, (FlagConfig) builderForValue.zztx());
            return this;
        }
    }
}
