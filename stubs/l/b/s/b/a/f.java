// Stand-in for the R8 name of RxJava 2's Functions.JustValue (io.reactivex.internal.functions):
// a callable that returns the value it was built with.
package l.b.s.b.a;

import java.util.concurrent.Callable;

public final class f<T> implements Callable<T> {
    private final T value;

    public f(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }
}
