package app.compat.rate;

import l.b.r.d;
import timber.log.Timber;

/**
 * A shared consumer that ignores its value and only logs completion.
 */
public final class RxChainLogger implements d {
    public static final RxChainLogger INSTANCE = new RxChainLogger();

    @Override
    public final void accept(Object o) {
        Timber.d("RX CHAIN DONE");
    }
}
