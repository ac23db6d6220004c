/*
 * Holds the views of a scrolling screen: a feedback view, a title, two more text views and a
 * recycler view. bind looks up each one by id under the given root and passes them to the
 * constructor, which stores them one to one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tl.astrology.ui.feedback.FeedbackView;

/**
 * The type Scrollable list binding.
 */
public final class ScrollableListBinding implements ViewBinding {

    /**
     * The Feedback view.
     */
    @NonNull public final FeedbackView feedbackView;
    /**
     * The Header layout.
     */
    @NonNull public final NestedScrollView headerLayout;
    /**
     * The Recycler view.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * The Root view.
     */
    @NonNull public final NestedScrollView rootView;
    /**
     * The Title1.
     */
    @NonNull public final TextView title1;
    /**
     * The Title text.
     */
    @NonNull public final TextView titleText;
    /**
     * The Title2.
     */
    @NonNull public final TextView title2;

    /**
     * Instantiates a new Scrollable list binding.
     */
    public ScrollableListBinding(@NonNull NestedScrollView rootView2, @NonNull FeedbackView feedbackView2, @NonNull TextView infoText, @NonNull RecyclerView recyclerView2, @NonNull TextView title1, @NonNull TextView title22, @NonNull NestedScrollView scrollview2) {
        this.rootView = rootView2;
        this.feedbackView = feedbackView2;
        // The third argument, infoText, becomes titleText; bind fills it from R.id.titleView.
        this.titleText = infoText;
        this.recyclerView = recyclerView2;
        this.title1 = title1;
        this.title2 = title22;
        // headerLayout is the seventh argument, and bind passes the root scroll view there too, so
        // headerLayout and rootView are the same object.
        this.headerLayout = scrollview2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the scroll view that bind received.
        return this.rootView;
    }

    /**
     * Binds R.layout.fragment_future, whose root is the scroll view.
     */
    @NonNull
    public static ScrollableListBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view passed in is not a NestedScrollView.
        NestedScrollView scroll = (NestedScrollView) rootView;
        // Lookups run in constructor order: feedbackView first, then titleView for titleText,
        // housesList for recyclerView, and textView1 and textView2 for title1 and title2.
        return new ScrollableListBinding(scroll,
                rootView.findViewById(astrology.daily.horoscope.R.id.feedbackView),
                rootView.findViewById(astrology.daily.horoscope.R.id.titleView),
                rootView.findViewById(astrology.daily.horoscope.R.id.housesList),
                rootView.findViewById(astrology.daily.horoscope.R.id.textView1),
                rootView.findViewById(astrology.daily.horoscope.R.id.textView2),
                scroll);
    }

}
