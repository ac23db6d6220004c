// Stand-in for the R8 name of RxJava 2's SingleJust (io.reactivex.internal.operators.single):
// a Single of one value; hands on to Single.just.
package l.b.s.e.e;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class d<T> extends Single<T> {
    private final T value;

    public d(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.just(value).subscribe(observer);
    }
}
