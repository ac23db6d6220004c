// Stand-in for the R8 name of RxJava 2's io.reactivex.schedulers.Schedulers: the two spellings
// of the IO scheduler field hand on to Schedulers.io().
package l.b.u;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    public static final Scheduler b = Schedulers.io();
    public static final Scheduler b_3 = Schedulers.io();
}
