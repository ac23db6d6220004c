/*
 * Callable that reads the first_start preference, defaulting to true so an install that never
 * stored it counts as a first start.
 */
package analytics.core;

import java.util.concurrent.Callable;

public final class FirstStartReader implements Callable {
   public final Analytics analytics;

   public FirstStartReader(Analytics analytics) {
      this.analytics = analytics;
   }

   @Override
   public final Object call() {
      return analytics.prefs.getBoolean("first_start", true);
   }
}
