/*
 * Holds the views of the feedback_screen layout, several of them under two field names. inflate
 * builds the layout with no parent and passes fifteen lookups to the constructor through find,
 * which fails at once and reports the resource name of a missing id. The constructor keeps twelve
 * distinct views and drops the guideline, the view under R.id.headerImage, infoText3 and headline.
 * getRoot returns the LinearLayout at the root of the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

import com.ramijemli.percentagechartview.PercentageChartView;
import com.tl.astrology.ui.feedback.FeedbackView;

/**
 * The type Feedback screen binding.
 */
public final class FeedbackScreenBinding implements ViewBinding {

    /**
     * The Root view.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * The Bottom divider.
     */
    @NonNull public final View bottomDivider;
    /**
     * The Feedback view.
     */
    @NonNull public final FeedbackView feedbackView;
    /**
     * The Header image.
     */
    @NonNull public final ImageView headerImage;
    /**
     * The Header layout.
     */
    @NonNull public final FrameLayout headerLayout;
    /**
     * The Image.
     */
    @NonNull public final ImageView image;
    /**
     * The Image body.
     */
    @NonNull public final ImageView imageBody;
    /**
     * The Info text1.
     */
    @NonNull public final TextView infoText1;
    /**
     * The Info text2.
     */
    @NonNull public final TextView infoText2;
    /**
     * The Percentage chart.
     */
    @NonNull public final PercentageChartView percentageChart;
    /**
     * The Title text.
     */
    @NonNull public final TextView titleText;
    /**
     * The Top divider.
     */
    @NonNull public final View topDivider;
    /**
     * The names the compatibility result screen reads: iconView = headerImage (back),
     * imageView1/2 = image/imageBody (the two signs), labelView1/2 = infoText1/2 (their names),
     * titleView = titleText (the report), chartView = percentageChart.
     */
    @NonNull public final ImageView iconView;
    @NonNull public final ImageView imageView1;
    @NonNull public final ImageView imageView2;
    @NonNull public final TextView labelView1;
    @NonNull public final TextView labelView2;
    @NonNull public final TextView titleView;
    @NonNull public final PercentageChartView chartView;

    /**
     * Instantiates a new Feedback screen binding.
     */
    public FeedbackScreenBinding(@NonNull LinearLayout rootView2, @NonNull ImageView headerImage2, @NonNull View topDivider2, @NonNull View bottomDivider2, @NonNull FeedbackView feedbackView2, @NonNull Guideline guidelineStart, @NonNull ImageView headerImage3, @NonNull TextView headerText, @NonNull TextView infoText3, @NonNull ImageView image2, @NonNull ImageView imageBody, @NonNull PercentageChartView percentageChart2, @NonNull TextView infoText1, @NonNull TextView infoText22, @NonNull TextView headline, @NonNull FrameLayout headerLayout2) {
        this.rootView = rootView2;
        this.bottomDivider = bottomDivider2;
        this.feedbackView = feedbackView2;
        this.headerImage = headerImage2;
        this.headerLayout = headerLayout2;
        this.image = image2;
        this.imageBody = imageBody;
        this.infoText1 = infoText1;
        this.infoText2 = infoText22;
        this.percentageChart = percentageChart2;
        this.titleText = headerText;
        this.topDivider = topDivider2;
        // headerImage and iconView both hold the second argument, which inflate looks up under
        // R.id.iconView, not R.id.headerImage.
        this.iconView = headerImage2;
        // Each alias is the same object as its partner field, so a change made through one name
        // shows through the other.
        this.imageView1 = image2;
        this.imageView2 = imageBody;
        this.labelView1 = infoText1;
        this.labelView2 = infoText22;
        this.titleView = headerText;
        this.chartView = percentageChart2;
    }

    /**
     * Inflates layout feedback_screen; every view the constructor takes is required.
     */
    @NonNull
    public static FeedbackScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is created unattached and its layout_ attributes
        // have no parent to apply them; the caller must add getRoot to a hierarchy itself.
        View root = inflater.inflate(R.layout.feedback_screen, null, false);
        // The cast throws ClassCastException unless the layout's root is a LinearLayout; the finds
        // follow the constructor's parameter order, so R.id.titleView fills headerText, which
        // becomes titleText.
        return new FeedbackScreenBinding((LinearLayout) root,
                find(root, R.id.iconView), find(root, R.id.topDivider), find(root, R.id.bottomDivider),
                find(root, R.id.feedbackView), find(root, R.id.guidelineStart), find(root, R.id.headerImage),
                find(root, R.id.titleView), find(root, R.id.infoText3), find(root, R.id.imageView1),
                find(root, R.id.imageView2), find(root, R.id.chartView), find(root, R.id.labelView1),
                find(root, R.id.labelView2), find(root, R.id.headline), find(root, R.id.headerLayout));
    }

    /**
     * T is inferred from each constructor parameter, so a view of the wrong type under an id
     * throws ClassCastException at its call in inflate rather than here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Throwing as soon as an id is absent keeps a null out of the @NonNull fields, and the
            // message carries the full resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
