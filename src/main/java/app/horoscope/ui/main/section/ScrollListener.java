/*
 * Passes each scroll change of a NestedScrollView to the activity's stars listener as the new and
 * old vertical offsets, and drops the horizontal offsets.
 */
package app.horoscope.ui.main.section;

import androidx.core.widget.NestedScrollView;

import app.navigation.ScreenHost;
import app.navigation.StarsListener;

import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final HoroscopesFragment host;

    public ScrollListener(HoroscopesFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
        HoroscopesFragment this$0 = host;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // requireActivity throws if the fragment is detached, and the cast needs the activity to
        // implement ScreenHost; when the activity has no stars listener, the scroll is ignored.
        ScreenHost activity = (ScreenHost) this$0.requireActivity();

        StarsListener starsListener = activity.getStarsListener();
        if (starsListener != null) {
            starsListener.onScrollChanged(y, oldY);
        }
    }
}
