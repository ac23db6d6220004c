/*
 * Keeps a repeated list of ModelRecord entries, each carrying a name and a timestamp with presence
 * bits. Records are appended only through the static addRecord, which replaces the list with a
 * copy from zzvx.zza whenever zzso() reports false. ModelRecordList and the nested ModelRecord
 * each register a default instance at class load and answer the same zza operation codes, handing
 * out new instances, builders, the default instance or a lazily created parser. Their builders add
 * no setters of their own.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwh;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

import java.util.Objects;

public final class ModelRecordList extends
        zzvx<ModelRecordList, ModelRecordList.ModelRecordListBuilder> implements zzxi {

    private static volatile zzxt<ModelRecordList> PARSER;
    private static final ModelRecordList DEFAULT_INSTANCE = new ModelRecordList();
    /**
     * Starts as whatever zzvx.zzud() returns; addRecord may swap it for a copy, so an earlier
     * reference to this list may no longer be the one that gets appended to.
     */
    private zzwh<ModelRecordList.ModelRecord> records = zzvx.zzud();

    static {
        zzvx.zza(ModelRecordList.class, DEFAULT_INSTANCE);
    }

    public static void addRecord(ModelRecordList modelRecordList, ModelRecordList.ModelRecord value) {
        // A null list or a null record throws NullPointerException before the list is touched.
        Objects.requireNonNull(modelRecordList);
        value.getClass();
        // Copy the list first when it is no longer mutable.
        if (!modelRecordList.records.zzso()) {
            // The copy is stored back into the field, so the append below and later calls use it
            // rather than the list zzso() rejected.
            modelRecordList.records = zzvx.zza(modelRecordList.records);
        }

        modelRecordList.records.add(value);
    }

    public static ModelRecordListBuilder newBuilder() {
        return (ModelRecordListBuilder) DEFAULT_INSTANCE.zztz();
    }

    public static ModelRecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operations the protobuf runtime requests by their zzvx.zzf code.
    @Override
    public final Object zza(int field, Object object,
                            Object object2) {
        if (field == zzvx.zzf.zzcdn) {
            return new ModelRecordList();
        } else if (field == zzvx.zzf.zzcdo) {
            return new ModelRecordListBuilder();
        } else if (field == zzvx.zzf.zzcdm) {
            Object[] objects = {
                    "",
                    ModelRecordList.ModelRecord.class
            };
            String newme = "";
            return zzvx.zza(DEFAULT_INSTANCE, newme, objects);
        } else if (field == zzvx.zzf.zzcdp) {
            return DEFAULT_INSTANCE;
        } else if (field == zzvx.zzf.zzcdq) {
            zzxt<ModelRecordList> parser = PARSER;
            if (parser == null) {
                synchronized (ModelRecordList.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new zzvx.zzc<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        } else if (field == zzvx.zzf.zzcdk) {
            // Always reports 1, and the zzcdl branch stores nothing, unlike the classes that keep
            // a memoizedIsInitialized byte.
            return (byte) 1;
        } else if (field == zzvx.zzf.zzcdl) {
            return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class ModelRecordListBuilder extends
            zzvx.zza<ModelRecordList, ModelRecordListBuilder> implements zzxi {
        public ModelRecordListBuilder() {
            super(ModelRecordList.getDefaultInstance());
        }
    }

    public static final class ModelRecord extends zzvx<ModelRecord, ModelRecord.ModelRecordBuilder> implements zzxi {

        private static volatile zzxt<ModelRecord> PARSER;
        private static final ModelRecord DEFAULT_INSTANCE = new ModelRecord();
        /**
         * Set to empty in the constructor so a fresh record never holds null here; setName also
         * rejects null.
         */
        private String name;
        /**
         * Presence bits: setName sets 1 and setTimestamp sets 2, so a record given both has
         * bitField 3.
         */
        private int bitField;
        private long timestamp;

        static {
            zzvx.zza(ModelRecord.class, DEFAULT_INSTANCE);
        }

        public ModelRecord() {
            this.name = "";
        }

        public static void setTimestamp(ModelRecord modelRecord, long timestamp) {
            // No explicit null check here; a null record still throws NullPointerException on this
            // field access, and any long, including 0 or a negative value, is stored and marks bit
            // 2.
            modelRecord.bitField |= 2;
            modelRecord.timestamp = timestamp;
        }

        public static void setName(ModelRecord modelRecord, String name) {
            Objects.requireNonNull(modelRecord);
            // A null name throws NullPointerException before bit 1 is set, so the bit never marks
            // a missing name.
            name.getClass();
            modelRecord.bitField |= 1;
            modelRecord.name = name;
        }

        public static ModelRecordBuilder newBuilder() {
            return (ModelRecordBuilder) DEFAULT_INSTANCE.zztz();
        }

        public static ModelRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object zza(int field, Object object,
                                Object object2) {
            if (field == zzvx.zzf.zzcdn) {
                return new ModelRecord();
            } else if (field == zzvx.zzf.zzcdo) {
                return new ModelRecordBuilder();
            } else if (field == zzvx.zzf.zzcdm) {
                Object[] objects = {
                        "",
                        "",
                        ""
                };
                String tozz =
                        "";
                return zzvx.zza(DEFAULT_INSTANCE, tozz, objects);
            } else if (field == zzvx.zzf.zzcdp) {
                return DEFAULT_INSTANCE;
            } else if (field == zzvx.zzf.zzcdq) {
                zzxt<ModelRecord> parser = PARSER;
                // Uses the same double-checked creation as the outer class, locked on
                // ModelRecord.class so each class gets its own single parser.
                if (parser == null) {
                    synchronized (ModelRecord.class) {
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

        public static final class ModelRecordBuilder extends
                zzvx.zza<ModelRecord, ModelRecordBuilder> implements zzxi {
            public ModelRecordBuilder() {
                super(ModelRecord.getDefaultInstance());
            }
        }
    }
}
