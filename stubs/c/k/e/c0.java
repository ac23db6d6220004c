// Stand-in for the IronSource SDK's demand-only interstitial listener wrapper: b the app's listener.
package c.k.e;

import c.k.e.l2.c_2;
import c.k.e.o2.g;

public final class c0 extends ListenerWrapper {
    public static final c0 a_4 = new c0();

    public volatile g b;

    private c0() {
    }

    @Override
    public void b(String instanceId, c_2 error) {
        g listener = b;
        if (listener != null) post(() -> listener.onInterstitialAdLoadFailed(instanceId, error));
    }

    @Override
    public void c(String instanceId, c_2 error) {
        g listener = b;
        if (listener != null) post(() -> listener.onInterstitialAdShowFailed(instanceId, error));
    }
}
