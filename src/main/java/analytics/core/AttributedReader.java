/*
 * Callable that reports whether attribution was recorded, reading the tlm_attributed preference
 * and returning false when it is absent.
 */
package analytics.core;

import java.util.concurrent.Callable;

public final class AttributedReader implements Callable {
   public final Analytics analytics;

   public AttributedReader(Analytics analytics) {
      this.analytics = analytics;
   }

   @Override
   public final Object call() {
      return analytics.prefs.getBoolean("tlm_attributed", false);
   }
}
