package analytics.core;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads false when the key is absent, so an unset install counts as not attributed.
 */
public final class AttributedReader implements Callable {
   public final Analytics owner;

   public AttributedReader(Analytics owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      Analytics analytics = this.owner;
      Intrinsics.checkNotNullParameter(analytics, "this$0");
      return analytics.prefs.getBoolean("tlm_attributed", false);
   }
}
