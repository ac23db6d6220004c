/*
 * Rx predicate that passes each error to analytics.errorHandler and always returns true, so every
 * error is let through after handling.
 */
package analytics.core;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorFilter implements Predicate {
   public final Analytics analytics;

   public ErrorFilter(Analytics analytics) {
      this.analytics = analytics;
   }

   @Override
   public final boolean test(Object value) {
      Throwable error = (Throwable)value;
      Intrinsics.checkNotNullParameter(error, "it");
      analytics.errorHandler.invoke(error);
      return true;
   }
}
