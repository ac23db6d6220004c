package astrology.daily.horoscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import astrology.daily.horoscope.R;

/**
 * Binding of R.layout.fragment_ratings_promotion.
 */
public final class FragmentRatingsPromotionBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View close;
    @NonNull public final View continueButton;
    @NonNull public final ViewPager2 viewPager;

    private FragmentRatingsPromotionBinding(@NonNull View rootView, @NonNull View close,
                                            @NonNull View continueButton, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.close = close;
        this.continueButton = continueButton;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingsPromotionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ratings_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatingsPromotionBinding bind(@NonNull View rootView) {
        return new FragmentRatingsPromotionBinding(rootView,
                rootView.findViewById(R.id.close),
                rootView.findViewById(R.id.continueButton),
                rootView.findViewById(R.id.viewPager));
    }
}
