/*
 * Handles the continue click on the ratings promotion screen in the same way as the close click.
 * It sends the user to the subscribe screen through the hosting activity cast to ScreenCallback,
 * but logs a continued event instead of a closed one.
 */
package app.paywall.ratings;

import android.view.View;

import app.analytics.factory.AnalyticsHelper;
import app.navigation.Screen;
import app.navigation.ScreenCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RatingsContinueClickListener implements View.OnClickListener {

    public final RatingsPromotionFragment fragment;

    public RatingsContinueClickListener(RatingsPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RatingsPromotionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((ScreenCallback) fragment.requireActivity()).onScreenResult(new Screen.SubscribeScreen(null), false);
        // The event is logged only after navigation has been requested, and only if
        // amplitudeHelper has been set.
        AnalyticsHelper amplitudeHelper = fragment.amplitudeHelper;
        if (amplitudeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amplitudeHelper");
            throw null;
        }
        amplitudeHelper.logEvent("ratings_pre_paywall_screen_continued");
    }
}
