/*
 * Holds a LinearLayout root together with a card view, feedback view, title text, header image and
 * recycler view passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.tl.astrology.ui.feedback.FeedbackView;

/**
 * The type List card binding.
 */
public final class ListCardBinding implements ViewBinding {

    /**
     * The Card view.
     */
    @NonNull public final MaterialCardView cardView;
    /**
     * The Feedback view.
     */
    @NonNull public final FeedbackView feedbackView;
    /**
     * The Element header image.
     */
    @NonNull public final ImageView elementHeaderImage;
    /**
     * The Recycler view.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * The Root layout.
     */
    @NonNull public final LinearLayout rootLayout;
    /**
     * The Title text.
     */
    @NonNull public final TextView titleText;

    /**
     * Instantiates a new List card binding.
     */
    public ListCardBinding(@NonNull LinearLayout rootLayout2, @NonNull FeedbackView feedbackView2, @NonNull TextView titleText2, @NonNull MaterialCardView rootView, @NonNull TextView title, @NonNull ImageView elementHeaderImage2, @NonNull RecyclerView recyclerView2) {
        // The root is the first argument; the fourth, named rootView, is the MaterialCardView
        // stored as cardView, not the root.
        this.rootLayout = rootLayout2;
        this.feedbackView = feedbackView2;
        // Of the two TextViews passed in, only the third argument is kept as titleText; the fifth,
        // title, is dropped.
        this.titleText = titleText2;
        this.cardView = rootView;
        this.elementHeaderImage = elementHeaderImage2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout, so the card view is reached only through its own field.
        return this.rootLayout;
    }

}
