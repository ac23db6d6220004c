// Stand-in for the R8 name of RxJava 2's io.reactivex.Observable (only the static just() is called).
package l.b;

import io.reactivex.Observable;

public final class f {
    private f() {
    }

    /** Observable.just */
    public static <T> Observable<T> d(T item) {
        return Observable.just(item);
    }
}
