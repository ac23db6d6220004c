/*
 * Defines a message type with two int fields, flags and limit. It uses the same operation dispatch
 * as the other types here, keyed by EnumOrdinalMapA.
 */
package app.ml.model.config;

import com.google.android.gms.internal.firebase_ml.zzvx;
import com.google.android.gms.internal.firebase_ml.zzxi;
import com.google.android.gms.internal.firebase_ml.zzxt;

public final class Config extends zzvx<Config, Config.ConfigBuilder> implements zzxi{
  private static final Config DEFAULT_INSTANCE;
  private static volatile zzxt<Config> PARSER;
  private int flags;
  private int limit;

public static Config getDefaultInstance() {
    return DEFAULT_INSTANCE;
}
  @Override
  public final Object zza(int method, Object arg0, Object arg1) {
    // Example: if the constant zzvx.zzf.zzcdp equals 4, a call with method 4 reads ordinals[3].
    // EnumOrdinalMapA set that slot to 4, so the call returns DEFAULT_INSTANCE.
    switch (EnumOrdinalMapA.ordinals[method - 1]) {
      case 1:
          return new Config();
      case 2:
          return new ConfigBuilder(null);
      case 3:
          Object[] objects = new Object[]{"", ""};
          return zzvx.zza(DEFAULT_INSTANCE, "", objects);
      case 4:
          return DEFAULT_INSTANCE;
      case 5:
          zzxt parser = PARSER;
          if (parser == null) {
              synchronized(Config.class) {
                  parser = PARSER;
                  if (parser == null) {
                      parser = new zzvx.zzc(DEFAULT_INSTANCE);
                      PARSER = parser;
                  }
              }
          }

          return parser;
      case 6:
          // No state backs operations 6 and 7 here: 6 always answers byte 1, and 7 does nothing
          // and returns null.
          return (byte)1;
      case 7:
          return null;
      default:
          throw new UnsupportedOperationException();
    }
  }

  public static final class ConfigBuilder extends zza<Config, ConfigBuilder> implements zzxi {
    public ConfigBuilder(EnumOrdinalMapA unused) {
      super(Config.getDefaultInstance());
    }

  }

  static {
    // Built once when the class is initialised and handed to the inherited static zza. Every
    // ConfigBuilder starts from this instance.
    Config defaultInstance = new Config();
    DEFAULT_INSTANCE = defaultInstance;
    zza(Config.class, defaultInstance);
  }

}
