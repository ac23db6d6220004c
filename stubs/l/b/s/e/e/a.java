// Stand-in for the R8 name of RxJava 2's SingleError (io.reactivex.internal.operators.single):
// a Single that fails with the throwable its callable supplies; hands on to Single.error.
package l.b.s.e.e;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class a<T> extends Single<T> {
    private final Callable<? extends Throwable> errorSupplier;

    public a(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>error(errorSupplier).subscribe(observer);
    }
}
