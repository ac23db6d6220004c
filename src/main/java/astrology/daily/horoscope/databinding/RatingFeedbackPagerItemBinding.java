package astrology.daily.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * Binding of R.layout.rating_feedback_pager_item (one page of the ratings pager).
 */
public final class RatingFeedbackPagerItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView feedbackText;

    private RatingFeedbackPagerItemBinding(@NonNull View rootView, @NonNull TextView feedbackText) {
        this.rootView = rootView;
        this.feedbackText = feedbackText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingFeedbackPagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_feedback_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingFeedbackPagerItemBinding bind(@NonNull View rootView) {
        return new RatingFeedbackPagerItemBinding(rootView,
                rootView.findViewById(R.id.feedbackText));
    }
}
