/*
 * Adapts a Kotlin no-argument function to Callable, returning whatever the function returns.
 */
package analytics.core;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class InvokeCallable implements Callable {
   public final Function0 action;

   @Override
   public final Object call() {
      return action.invoke();
   }

   public InvokeCallable(Function0 action) {
      this.action = action;
   }
}
