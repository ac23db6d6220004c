package app.compat.rate;

import l.b.r.d;

/**
 * A shared consumer that ignores its value and only logs completion.
 */
public final class RxChainLogger implements d {
    public static final RxChainLogger INSTANCE = new RxChainLogger();

    @Override
    public final void accept(Object o) {
        t.a.a.a("RX CHAIN DONE");
    }
}
