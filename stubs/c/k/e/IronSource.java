// Stand-in for the IronSource SDK's static API (IronSource.*), under the obfuscated method names the
// adapter calls: L0 initISDemandOnly, F destroyBanner, o1/n1 onResume/onPause, I1 setMetaData,
// F1 setConsent, o the "init failed" error of an ad unit.
package c.k.e;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import c.k.e.l2.c_2;

public final class IronSource {
    private IronSource() {
    }

    public static void L0(Context context, String appKey, m0... units) {
        q0.c_2.a.initDemandOnly(context, appKey, units);
    }

    public static void F(p0 banner) {
        if (banner == null) return;
        banner.destroyed = true;
        banner.setBannerListener(null);
        if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
    }

    public static c_2 o(String message, String adUnit) {
        return new c_2(508, "Init Fail - " + adUnit + " - " + message);
    }

    public static void o1(Activity activity) {
        c.k.e.r2.c_2.a().b = activity;
        q0.c_2.a.foreground = true;
    }

    public static void n1(Activity activity) {
        q0.c_2.a.foreground = false;
    }

    public static void I1(String key, String value) {
        synchronized (q0.c_2.a.metaData) {
            q0.c_2.a.metaData.put(key, value);
        }
    }

    public static void F1(boolean consent) {
        q0.c_2.a.consent = consent;
    }
}
