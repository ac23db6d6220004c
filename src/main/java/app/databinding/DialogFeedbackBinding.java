/*
 * Gives typed access to the feedback dialog's views. inflate() inflates dialog_feedback, attaches
 * it on request, then looks up nine child views with the generic find helper, which throws on a
 * missing id. The constructor takes the views in field order, root first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * View binding for layout dialog_feedback: five stars, a text field, submit and cancel.
 */
public final class DialogFeedbackBinding implements ViewBinding {

    @NonNull public final View rootView;
    /**
     * The container of the stars, typed as a plain View.
     */
    @NonNull public final View rateStars;
    @NonNull public final ImageView star1;
    @NonNull public final ImageView star2;
    @NonNull public final ImageView star3;
    @NonNull public final ImageView star4;
    @NonNull public final ImageView star5;
    @NonNull public final EditText feedbackInput;
    @NonNull public final View submit;
    /**
     * submit and cancel are plain Views, so only View methods such as setOnClickListener are
     * available without a cast.
     */
    @NonNull public final View cancel;

    public DialogFeedbackBinding(@NonNull View rootView, @NonNull View rateStars, @NonNull ImageView star1,
                                 @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
                                 @NonNull ImageView star5, @NonNull EditText feedbackInput, @NonNull View submit,
                                 @NonNull View cancel) {
        this.rootView = rootView;
        this.rateStars = rateStars;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.feedbackInput = feedbackInput;
        this.submit = submit;
        this.cancel = cancel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent still supplies layout params while attachToRoot is false; parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Java evaluates these arguments left to right, so the first missing id in this order is
        // the one reported.
        return new DialogFeedbackBinding(root, find(root, R.id.rateStars), find(root, R.id.star1),
                find(root, R.id.star2), find(root, R.id.star3), find(root, R.id.star4), find(root, R.id.star5),
                find(root, R.id.feedbackInput), find(root, R.id.submit), find(root, R.id.cancel));
    }

    /**
     * T is inferred from where the result goes, so a view of the wrong type throws
     * ClassCastException at that call site, not here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
