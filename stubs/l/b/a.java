// Stand-in for the R8 name of RxJava 2's io.reactivex.Completable: a Completable whose R8-named
// operators hand on to the real ones.
package l.b;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public abstract class a extends Completable {

    /** subscribeOn */
    public final a e(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn */
    public final a a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe() */
    public final Disposable b() {
        return subscribe();
    }

    private static a wrap(final Completable source) {
        return new a() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }
}
