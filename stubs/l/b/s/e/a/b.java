// Stand-in for the R8 name of RxJava 2's CompletableFromCallable
// (io.reactivex.internal.operators.completable); hands on to Completable.fromCallable.
package l.b.s.e.a;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class b extends l.b.a {
    private final Callable<?> callable;

    public b(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.fromCallable(callable).subscribe(observer);
    }
}
