// Stand-in for the IronSource SDK's banner view (IronSourceBannerLayout).
package c.k.e;

import android.app.Activity;
import android.widget.FrameLayout;

import c.k.e.o2.a;

/**
 * Unlike IronSource's banner layout, this stub offers no size getter.
 */
public class p0 extends FrameLayout {
    private final a0 size;
    private a listener;
    boolean destroyed;

    public p0(Activity activity, a0 size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(a listener) {
        this.listener = listener;
    }

    public a getBannerListener() {
        return listener;
    }
}
