/*
 * Adapts a Kotlin Function0 to a java.util.concurrent.Callable, so a Kotlin lambda can run where a
 * Callable is expected; call() returns whatever the function returns.
 */
package app.analytics.factory;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeCallable implements Callable {
    public final Function0 function;

    public InvokeCallable(Function0 function0) {
        this.function = function0;
    }

    @Override
    public final Object call() {
        Function0 function0 = this.function;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        return function0.invoke();
    }
}
