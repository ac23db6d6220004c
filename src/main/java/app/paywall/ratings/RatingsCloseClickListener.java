/*
 * Handles the close click on the ratings promotion screen. It asks the hosting activity, which
 * must implement ScreenCallback or the cast throws, to show the subscribe screen, then logs a
 * screen-closed analytics event.
 */
package app.paywall.ratings;

import android.view.View;

import app.analytics.factory.AnalyticsHelper;
import app.navigation.Screen;
import app.navigation.ScreenCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RatingsCloseClickListener implements View.OnClickListener {

    public final RatingsPromotionFragment fragment;

    public RatingsCloseClickListener(RatingsPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RatingsPromotionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((ScreenCallback) fragment.requireActivity()).onScreenResult(new Screen.SubscribeScreen(null), false);
        // Navigation has already been requested above, so an unset helper throws only after the
        // screen change.
        AnalyticsHelper amplitudeHelper = fragment.amplitudeHelper;
        if (amplitudeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amplitudeHelper");
            throw null;
        }
        amplitudeHelper.logEvent("ratings_pre_paywall_screen_closed");
    }
}
