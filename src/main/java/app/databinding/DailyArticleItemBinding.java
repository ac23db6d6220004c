/*
 * Gives typed access to the Day N card. inflate() inflates the layout, attaches it on request,
 * checks that the title exists and wraps both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout daily_article_item: a "Day N" card.
 */
public final class DailyArticleItemBinding implements ViewBinding {

    @NonNull public final MaterialCardView rootView;
    @NonNull public final TextView title;

    public DailyArticleItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DailyArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still takes layout params from parent. Attaching is
        // then done by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.daily_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView title = root.findViewById(R.id.title);
        // The message names the missing id by resource name; if attachToParent was true, root is
        // already in parent by then.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        return new DailyArticleItemBinding((MaterialCardView) root, title);
    }
}
