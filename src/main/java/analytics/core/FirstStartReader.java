package analytics.core;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads true when the key is absent, so a fresh install counts as a first start.
 */
public final class FirstStartReader implements Callable {
   public final Analytics owner;

   public FirstStartReader(Analytics owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      Analytics analytics = this.owner;
      Intrinsics.checkNotNullParameter(analytics, "this$0");
      return analytics.prefs.getBoolean("first_start", true);
   }
}
