/*
 * Reacts to a subscription flag on the daily forecast. When the flag is true it asks the host to
 * update the haircut banner, and when it is false it hides that banner. In both cases it replaces
 * the touch listener on the extras group.
 */
package app.horoscope.ui.section.extras;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BannerVisibilityObserver implements Observer {
    public final DailyForecastFragment host;

    public BannerVisibilityObserver(DailyForecastFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        boolean isSubscribed = (Boolean) value;

        if (isSubscribed) {
            DailyForecastFragment frag = host;


            frag.updateHaircutBanner();
        } else {
            DailyForecastFragment frag = host;


            View haircutBanner = frag.getBinding().haircutBanner;
            Intrinsics.checkNotNullExpressionValue(haircutBanner, "binding.haircutBanner");
            haircutBanner.setVisibility(View.GONE);
        }

        View extrasGroup = host.getBinding().extrasGroup;
        // With true, the inverted listener returns false so touches reach the extras; with false,
        // it consumes them.
        extrasGroup.setOnTouchListener(new InvertedTouchListener(isSubscribed));
    }


}
