/*
 * Stateless Rx consumer that ignores its item and writes a debug log marking that the chain is
 * done.
 */
package app.compat.rate;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class RxChainLogger implements Consumer {
    public static final RxChainLogger INSTANCE = new RxChainLogger();

    @Override
    public final void accept(Object o) {
        Timber.d("RX CHAIN DONE");
    }
}
