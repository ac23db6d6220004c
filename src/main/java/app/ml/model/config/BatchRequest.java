/*
 * Defines a message type that holds a list of BatchItem entries, and each item holds a label
 * string, an enabled boolean, a list of tag strings and an int of flags. Both classes answer every
 * request through one zza(int, Object, Object) dispatch. The operation number is first translated
 * through EnumOrdinalMapB.ordinals, and the result picks one of these: a new instance, a new
 * builder, the field table, the shared default instance, or a parser created on first use.
 * Builders start from DEFAULT_INSTANCE, which each class's static block assigns when that class is
 * initialised.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwh;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class BatchRequest extends zzvx<BatchRequest, BatchRequest.BatchRequestBuilder> implements zzxi {
  private static final BatchRequest DEFAULT_INSTANCE;
  /**
   * Created at most once, on the first parser request. It is volatile so that a thread which reads
   * a non-null value also sees the fully constructed parser.
   */
  private static volatile zzxt<BatchRequest> PARSER;
  private zzwh<BatchItem> items = zzud();

  public static BatchRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zza(int method, Object arg0, Object arg1) {
    // The table is indexed by method - 1, so a method of 0 or one above the table length throws
    // ArrayIndexOutOfBoundsException. A slot still holding 0 reaches the default branch.
    switch(EnumOrdinalMapB.ordinals[method - 1]) {
      case 1:
          return new BatchRequest();
      case 2:
          return new BatchRequestBuilder(null);
      case 3:
          Object[] objects = new Object[]{"", BatchItem.class};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
      case 4:
          return DEFAULT_INSTANCE;
      case 5:
          // Double-checked locking: the unlocked read serves the common case, and the second read
          // inside the lock keeps two racing threads from each creating a parser.
          zzxt parser = PARSER;
          if (parser == null) {
              synchronized(BatchRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                      parser = new zzvx.zzc(DEFAULT_INSTANCE);
                      PARSER = parser;
                  }
              }
          }

          return parser;
      case 6:
          return (byte)1;
      case 7:
          return null;
      default:
          throw new UnsupportedOperationException();
    }
  }

  public static final class BatchRequestBuilder extends zza<BatchRequest, BatchRequestBuilder> implements zzxi {
    public BatchRequestBuilder(EnumOrdinalMapB unused) {
      super(BatchRequest.getDefaultInstance());
    }

  }
  public static final class BatchItem extends zzvx<BatchItem, BatchItem.BatchItemBuilder> implements zzxi {
    private static final BatchItem DEFAULT_INSTANCE;
    private static volatile zzxt<BatchItem> PARSER;
    private String label = "";
    private boolean enabled;
    private zzwh<String> tags = zzud();
    private int flags;

    public static BatchItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zza(int method, Object arg0, Object arg1) {
      switch(EnumOrdinalMapB.ordinals[method - 1]) {
        case 1:
          return new BatchItem();
        case 2:
          return new BatchItemBuilder(null);
        case 3:
          Object[] objects = new Object[]{"", "", "", ""};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          zzxt parser = PARSER;
          if (parser == null) {
            synchronized(BatchItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzvx.zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }

          return parser;
        case 6:
          return (byte)1;
        case 7:
          return null;
        default:
          throw new UnsupportedOperationException();
      }
    }

    static {
      BatchItem defaultInstance = new BatchItem();
      DEFAULT_INSTANCE = defaultInstance;
      zza(BatchItem.class, defaultInstance);
    }

    public static final class BatchItemBuilder extends zza<BatchItem, BatchItemBuilder> implements zzxi {
      public BatchItemBuilder(EnumOrdinalMapB unused) {
        super(BatchItem.getDefaultInstance());
      }

    }
  }
  static {
    BatchRequest defaultInstance = new BatchRequest();
    DEFAULT_INSTANCE = defaultInstance;
    zza(BatchRequest.class, defaultInstance);
  }
}
