/*
 * Defines a message type that holds a list of Item entries. Each Item has a long timestamp, a name
 * string, a list of tag strings, a list of Metrics and an int of flags. Each Metrics holds three
 * longs, a float weight and an int of flags. All three classes follow one pattern: a zza(int,
 * Object, Object) dispatch keyed through RequestOrdinalMap.ordinals returns a new instance, a new
 * builder, the field table, the default instance or a lazily created parser. Operation 6 answers
 * byte 1 and operation 7 answers null. Builders and parsers start from the DEFAULT_INSTANCE that
 * each class's own static block sets.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwh;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class Request extends zzvx<Request, Request.RequestBuilder> implements zzxi{
  private static final Request DEFAULT_INSTANCE;
  private static volatile zzxt<Request> PARSER;
  private zzwh<Item> items = zzud();

  public static Request getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zza(int method, Object arg0, Object arg1) {
    // Config reads EnumOrdinalMapA, but all three types in this file read RequestOrdinalMap, so a
    // given operation number selects the same case for Request, Item and Metrics.
    switch (RequestOrdinalMap.ordinals[method - 1]) {
      case 1:
          return new Request();
      case 2:
          return new RequestBuilder(null);
      case 3:
          Object[] objects = {"", Item.class};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
      case 4:
          return DEFAULT_INSTANCE;
      case 5:
          // Copying the volatile PARSER into a local means the fast path does a single volatile
          // read. Only when that read is null does a thread take the class lock and check again
          // before creating the parser.
          zzxt parser = PARSER;
          if (parser == null) {
              synchronized(Request.class) {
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
    Request defaultInstance = new Request();
    DEFAULT_INSTANCE = defaultInstance;
    zza(Request.class, defaultInstance);
  }

  public static final class RequestBuilder extends zza<Request, RequestBuilder> implements zzxi {
    public RequestBuilder(RequestOrdinalMap unused) {
      super(Request.getDefaultInstance());
    }

  }
  public static final class Item extends zzvx<Request.Item, Item.ItemBuilder> implements zzxi {
    private static final Request.Item DEFAULT_INSTANCE;
    private static volatile zzxt<Request.Item> PARSER;
    private long timestampMicros;
    private String name = "";
    private zzwh<String> tags = zzud();
    private zzwh<Request.Metrics> metrics = zzud();
    private int flags;

    public static Request.Item getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zza(int method, Object arg0, Object arg1) {
      switch(RequestOrdinalMap.ordinals[method - 1]) {
        case 1:
          return new Request.Item();
        case 2:
          return new ItemBuilder(null);
        case 3:
          // Metrics.class, the type the metrics list holds, is the fifth of the six entries.
          Object[] objects = new Object[]{"", "", "", "", Request.Metrics.class, ""};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          zzxt parser = PARSER;
          if (parser == null) {
            // This locks on Item.class rather than Request.class, so Request, Item and Metrics
            // each guard their own PARSER without contending with one another.
            synchronized(Request.Item.class) {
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
      // Item's static block runs when Item itself is initialised, which is separate from Request's
      // initialisation. Each nested class sets its own DEFAULT_INSTANCE.
      Request.Item defaultInstance = new Request.Item();
      DEFAULT_INSTANCE = defaultInstance;
      zza(Request.Item.class, defaultInstance);
    }

    public static final class ItemBuilder extends zza<Request.Item, Request.Item.ItemBuilder> implements zzxi {
      public ItemBuilder(RequestOrdinalMap unused) {
        super(Request.Item.getDefaultInstance());
      }

    }
  }

  public static final class Metrics extends zzvx<Request.Metrics, Request.Metrics.MetricsBuilder> implements zzxi {
    private static final Request.Metrics DEFAULT_INSTANCE;
    private static volatile zzxt<Request.Metrics> PARSER;
    private long totalBytes;
    private long firstSeenMs;
    private long lastSeenMs;
    private float weight;
    private int flags;

    public static Request.Metrics getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zza(int method, Object arg0, Object arg1) {
      switch(RequestOrdinalMap.ordinals[method - 1]) {
        case 1:
          return new Request.Metrics();
        case 2:
          return new MetricsBuilder(null);
        case 3:
          Object[] objects = new Object[]{"", "", "", "", ""};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
        case 4:
          return DEFAULT_INSTANCE;
        case 5:
          zzxt parser = PARSER;
          if (parser == null) {
            synchronized(Request.Metrics.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new zzvx.zzc(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }

          return parser;
        case 6:
          // Metrics keeps no initialisation state: operation 6 answers byte 1, and operation 7
          // ignores its arguments.
          return (byte)1;
        case 7:
          return null;
        default:
          throw new UnsupportedOperationException();
      }
    }

    static {
      Request.Metrics defaultInstance = new Request.Metrics();
      DEFAULT_INSTANCE = defaultInstance;
      zza(Request.Metrics.class, defaultInstance);
    }

    public static final class MetricsBuilder extends zza<Request.Metrics, Request.Metrics.MetricsBuilder> implements zzxi {
      /**
       * The RequestOrdinalMap argument is never read, and zza passes null for it.
       */
      public MetricsBuilder(RequestOrdinalMap unused) {
        super(Request.Metrics.getDefaultInstance());
      }

    }
  }

}
