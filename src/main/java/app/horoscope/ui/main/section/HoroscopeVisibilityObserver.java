/*
 * Turns each Boolean update into a call to the host's renderHiddingInfo.
 */
package app.horoscope.ui.main.section;

import androidx.lifecycle.Observer;

import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HoroscopeVisibilityObserver implements Observer {
    public final HoroscopesFragment host;

    public HoroscopeVisibilityObserver(HoroscopesFragment host) {

        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        HoroscopesFragment this$0 = host;

        Boolean it = (Boolean) obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        boolean render = false;
        // Renders only when the update is false and the host's hiddenInfoShown flag is set; for
        // example, false with the flag set gives true, while true gives false whatever the flag
        // is. A null update fails when it is unboxed.
        boolean shouldRender = !it && this$0.hiddenInfoShown;

        if (shouldRender) {
            render = true;
        }

        this$0.renderHiddingInfo(render);
    }


}
