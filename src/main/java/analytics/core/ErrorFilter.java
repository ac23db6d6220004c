package analytics.core;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each error to the owner's errorHandler and always returns true, so no error is filtered
 * out.
 */
public final class ErrorFilter implements Predicate {
   public final Analytics owner;

   public ErrorFilter(Analytics owner) {
      this.owner = owner;
   }

   @Override
   public final boolean test(Object value) {
      Analytics analytics = this.owner;
      Throwable error = (Throwable)value;
      Intrinsics.checkNotNullParameter(analytics, "this$0");
      Intrinsics.checkNotNullParameter(error, "it");
      analytics.errorHandler.invoke(error);
      return true;
   }
}
