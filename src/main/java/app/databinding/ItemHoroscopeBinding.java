/*
 * Keeps the views of the item_horoscope layout, found once by id, so callers reach the icon and
 * the two texts as fields. inflate creates the view tree from the layout and hands its root to
 * bind. bind does the lookups and builds the binding, and getRoot gives back the view those
 * lookups ran on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * Binding of R.layout.item_horoscope: one prediction card.
 */
public final class ItemHoroscopeBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView predictionIcon;
    @NonNull public final TextView tvPersonalLife;
    @NonNull public final TextView tvPersonalLifeTitle;

    private ItemHoroscopeBinding(@NonNull View rootView, @NonNull ImageView predictionIcon,
                                 @NonNull TextView tvPersonalLife, @NonNull TextView tvPersonalLifeTitle) {
        this.rootView = rootView;
        this.predictionIcon = predictionIcon;
        this.tvPersonalLife = tvPersonalLife;
        this.tvPersonalLifeTitle = tvPersonalLifeTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHoroscopeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters and attaching is left to the next step,
        // so the view is added to the parent at most once.
        View root = inflater.inflate(R.layout.item_horoscope, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind also works on a view inflated elsewhere, as long as that view carries the three ids.
     */
    @NonNull
    public static ItemHoroscopeBinding bind(@NonNull View rootView) {
        return new ItemHoroscopeBinding(rootView,
                rootView.findViewById(R.id.predictionIcon),
                rootView.findViewById(R.id.tvPersonalLife),
                rootView.findViewById(R.id.tvPersonalLifeTitle));
    }
}
