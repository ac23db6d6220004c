// Stand-in for the IronSource SDK's core (IronSourceObject), under the obfuscated names the adapter
// uses: c_2.a the instance; g_2/i the logger; A/y demand-only interstitial init and mode, z/x_2 the
// same for rewarded; O/P instances waiting for init; Q/R the demand-only managers; l the config;
// v the segment; n() init; r() banner load. No ad server is reached: init configures locally,
// loads end in no fill.
package c.k.e;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import c.k.e.l2.e;

public final class q0 {
    public static final class c_2 {
        public static final q0 a = new q0();

        private c_2() {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final e g_2 = e.d();
    public final e i = e.d();
    public volatile boolean A;
    public volatile boolean y;
    public volatile boolean z;
    public volatile boolean x_2;
    public final Set<String> O = new HashSet<>();
    public final Set<String> P = new HashSet<>();
    public volatile DemandOnlyManager Q;
    public volatile DemandOnlyManager R;
    public volatile ServerResponse l;
    public volatile r0 v;

    final Map<String, String> metaData = new HashMap<>();
    volatile Boolean consent;
    volatile boolean foreground;
    private String appKey;

    private q0() {
    }

    /** Init in mediation mode for the given units (the banner). */
    public synchronized void n(Activity activity, String appKey, boolean demandOnly, Object listener, m0[] units) {
        c.k.e.r2.c_2.a().b = activity;
        if (appKey == null || appKey.isEmpty()) {
            z0.c().set(z0.c_2.INIT_FAILED);
            return;
        }
        this.appKey = appKey;
        if (z0.c().a() == z0.c_2.NOT_INIT) z0.c().set(z0.c_2.INITIATED);
    }

    /** Init in demand-only mode: the managers of the units, then the instances that waited. */
    synchronized void initDemandOnly(Context context, String appKey, m0... units) {
        if (appKey == null || appKey.isEmpty()) {
            z0.c().set(z0.c_2.INIT_FAILED);
            return;
        }
        z0.c().set(z0.c_2.INIT_IN_PROGRESS);
        this.appKey = appKey;
        boolean interstitial = false;
        boolean rewarded = false;
        for (m0 unit : units) {
            if (unit == m0.INTERSTITIAL) interstitial = true;
            if (unit == m0.REWARDED_VIDEO) rewarded = true;
        }
        ProviderAdapter adapter = d.a_4.adapter();
        l = new ServerResponse(new ServerResponse.Configurations(
                rewarded ? appKey : null, interstitial ? appKey : null));
        if (interstitial) {
            A = true;
            y = true;
            Q = new DemandOnlyManager(c0.a_4, adapter, m0.INTERSTITIAL);
        }
        if (rewarded) {
            z = true;
            x_2 = true;
            R = new DemandOnlyManager(s1.a_4, adapter, m0.REWARDED_VIDEO);
        }
        z0.c().set(z0.c_2.INITIATED);
        drain(O, Q);
        drain(P, R);
    }

    private static void drain(Set<String> pending, DemandOnlyManager manager) {
        if (manager == null) return;
        String[] ids;
        synchronized (pending) {
            ids = pending.toArray(new String[0]);
            pending.clear();
        }
        for (String id : ids) manager.a(id, null, false);
    }

    /** Loads a banner; no ad server is reached, so its listener hears no fill (606). */
    public void r(p0 banner, String placement) {
        c.k.e.o2.a listener = banner.getBannerListener();
        if (listener == null || banner.destroyed) return;
        c.k.e.l2.c_2 error = new c.k.e.l2.c_2(606, "No ads to show for placement " + placement);
        MAIN.post(() -> listener.onBannerAdLoadFailed(error));
    }
}
