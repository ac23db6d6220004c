// Stand-in for the IronSource SDK's demand-only rewarded listener wrapper: b the app's listener.
package c.k.e;

import c.k.e.l2.c_2;
import c.k.e.o2.h_2;

public final class s1 extends ListenerWrapper {
    public static final s1 a_4 = new s1();

    public volatile h_2 b;

    private s1() {
    }

    @Override
    public void b(String instanceId, c_2 error) {
        h_2 listener = b;
        if (listener != null) post(() -> listener.onRewardedVideoAdLoadFailed(instanceId, error));
    }

    @Override
    public void c(String instanceId, c_2 error) {
        h_2 listener = b;
        if (listener != null) post(() -> listener.onRewardedVideoAdShowFailed(instanceId, error));
    }
}
