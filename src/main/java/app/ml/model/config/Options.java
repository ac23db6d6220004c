/*
 * Defines a message type with three int fields, priority, requestedMode and flags, together with
 * the Mode enumeration whose numbers 0 to 3 are exactly what ModeVerifier accepts. Its zza
 * dispatch, keyed by OptionsOrdinalMap, returns instances, builders, the default instance or a
 * parser created on first use. Its field table passes ModeVerifier.MODE_VERIFIER in among the
 * other entries.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzwb;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class Options extends zzvx<Options, Options.OptionsBuilder> implements zzxi{
  private static final Options DEFAULT_INSTANCE;
  private static volatile zzxt<Options> PARSER;
  /**
   * Starts at 2, so every new instance, the default instance included, carries 2 rather than 0.
   */
  private int priority = 2;
  private int requestedMode;
  private int flags;

  public static Options getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zza(int method, Object arg0, Object arg1) {
    switch(OptionsOrdinalMap.ordinals[method - 1]) {
      case 1:
          return new Options();
      case 2:
          return new OptionsBuilder(null);
      case 3:
          Object[] objects = new Object[]{"", "", ModeVerifier.MODE_VERIFIER, ""};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
      case 4:
          return DEFAULT_INSTANCE;
      case 5:
          zzxt parser = PARSER;
          if (parser == null) {
              synchronized(Options.class) {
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

  public static final class OptionsBuilder extends zza<Options, OptionsBuilder> implements zzxi {
    public OptionsBuilder(OptionsOrdinalMap unused) {
      super(Options.getDefaultInstance());
    }

  }
  public static enum Mode implements zzwb {
    DEFAULT(0),
    LOWEST_ENERGY(1),
    LOWEST_LATENCY(2),
    DEBUG_CPU_ONLY(3);

    @Override
    public final int zzb() {
      return this.number;
    }

    @Override
    public final String toString() {
      String className = getClass().getName();
      int identity = System.identityHashCode(this);
      String name = this.name();
      // Produces text such as <app.ml.model.config.Options$Mode@1f2a3b number=1
      // name=LOWEST_ENERGY>, where the hex part is the identity hash and varies per run. The 22
      // only sets the builder's starting capacity, which grows as needed.
      return (new StringBuilder(className.length() + 22 + String.valueOf(name).length())).append("<").append(className).append('@').append(Integer.toHexString(identity)).append(" number=").append(this.number).append(" name=").append(name).append('>').toString();
    }

    private Mode(int number) {
      this.number = number;
    }

    /**
     * The value that zzb returns. It runs 0 to 3 in declaration order and matches the cases
     * ModeVerifier accepts.
     */
    public final int number;
  }
  static {
    Options defaultInstance = new Options();
    DEFAULT_INSTANCE = defaultInstance;
    zza(Options.class, defaultInstance);
  }
}
