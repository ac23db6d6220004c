// Stand-in for the IronSource SDK's demand-only manager of one ad unit: a(id, adm, bidding) loads an
// instance, h(id) shows it, f/g log events, a_4 the instances by id. No ad server is reached: a load
// ends in no fill (509), a show of an instance with no ad in "no ads to show".
package c.k.e;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import c.k.e.l2.c_2;

public final class DemandOnlyManager {
    public final Map<String, DemandOnlySmash> a_4 = new ConcurrentHashMap<>();
    private final ListenerWrapper events;
    private final ProviderAdapter adapter;
    private final m0 unit;

    DemandOnlyManager(ListenerWrapper events, ProviderAdapter adapter, m0 unit) {
        this.events = events;
        this.adapter = adapter;
        this.unit = unit;
    }

    /**
     * In this stub, adm and bidding are ignored, nothing is requested, and the instance is dropped
     * from the ready set. Every load therefore fails with 509. The IronSource SDK would instead
     * request an ad for the instance, using the given ad markup when the load is a bidding one.
     */
    public void a(String instanceId, Object adm, boolean bidding) {
        DemandOnlySmash smash = a_4.get(instanceId);
        if (smash == null) {
            smash = new DemandOnlySmash(adapter, instanceId);
            a_4.put(instanceId, smash);
        }
        readySet().remove(instanceId);
        events.b(instanceId, new c_2(509, "No ads to show"));
    }

    public void h(String instanceId) {
        if (!a_4.containsKey(instanceId) || !readySet().remove(instanceId)) {
            events.c(instanceId, new c_2(509, "No ads to show"));
        }
    }

    public void f(int code, String instanceId) {
        Log.d("IronSource", unit + " event " + code + " instance " + instanceId);
    }

    public void g(int code, DemandOnlySmash smash, Object data) {
        Log.d("IronSource", unit + " event " + code + " instance " + smash.instanceId());
    }

    private java.util.Set<String> readySet() {
        return unit == m0.INTERSTITIAL ? adapter.readyInterstitials : adapter.readyRewarded;
    }
}
