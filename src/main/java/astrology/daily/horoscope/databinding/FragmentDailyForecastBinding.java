/*
 * View binding for the daily forecast layout. bind looks up six child views by id under an already
 * inflated root, keeps them in final fields, and getRoot hands back that root. The private
 * constructor leaves bind as the only way to create one.
 */
package astrology.daily.horoscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.feedback.FeedbackView;

/**
 * Binding of R.layout.fragment_daily_forecast.
 */
public final class FragmentDailyForecastBinding implements ViewBinding {
    @NonNull private final View rootView;
    /**
     * Held as a plain View, so using layout-specific methods needs a cast.
     */
    @NonNull public final View extrasGroup;
    @NonNull public final FeedbackView feedbackView;
    @NonNull public final TextView goodBadDayTitle;
    /**
     * Also a plain View, like extrasGroup.
     */
    @NonNull public final View haircutBanner;
    @NonNull public final ImageView haircutImage;
    @NonNull public final RecyclerView rvDaily;

    /**
     * Private, and its parameter order matches the argument order in bind.
     */
    private FragmentDailyForecastBinding(@NonNull View rootView, @NonNull View extrasGroup,
                                         @NonNull FeedbackView feedbackView, @NonNull TextView goodBadDayTitle,
                                         @NonNull View haircutBanner, @NonNull ImageView haircutImage,
                                         @NonNull RecyclerView rvDaily) {
        this.rootView = rootView;
        this.extrasGroup = extrasGroup;
        this.feedbackView = feedbackView;
        this.goodBadDayTitle = goodBadDayTitle;
        this.haircutBanner = haircutBanner;
        this.haircutImage = haircutImage;
        this.rvDaily = rvDaily;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same view passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentDailyForecastBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its whole subtree and returns the first view with
        // each id. Each lookup runs once here, and the final fields never change afterwards.
        return new FragmentDailyForecastBinding(rootView,
                rootView.findViewById(R.id.extrasGroup),
                rootView.findViewById(R.id.feedbackView),
                rootView.findViewById(R.id.goodBadDayTitle),
                rootView.findViewById(R.id.haircutBanner),
                rootView.findViewById(R.id.haircutImage),
                rootView.findViewById(R.id.rvDaily));
    }
}
