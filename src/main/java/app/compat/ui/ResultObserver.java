/*
 * Observer for the compatibility result data. On each change it copies both signs' images and
 * names and the result text into the activity's binding, then sets up the percentage chart and
 * passes it the percent. The binding is read from the activity again before each view, so every
 * write goes to whatever binding the activity holds at that moment.
 */
package app.compat.ui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.data.CompatibilityResultX;
import app.databinding.FeedbackScreenBinding;

import astrology.daily.horoscope.R;

import com.ramijemli.percentagechartview.PercentageChartView;
import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity;

/** Fills the result screen with both signs, the text and the animated percentage chart. */
public final class ResultObserver implements Observer {
    public final CompatibilityResultActivity activity;

    public ResultObserver(CompatibilityResultActivity compatibilityResultActivity) {
        this.activity = compatibilityResultActivity;
    }

    @Override
    public final void onChanged(Object o) {
        CompatibilityResultX compatibilityDetail = (CompatibilityResultX) o;
        // The first image and label get the user's sign and the second pair get the partner's;
        // swapping these fields swaps the two sides.
        FeedbackScreenBinding feedbackScreenBinding = this.activity.binding;
        feedbackScreenBinding.imageView1.setImageResource(compatibilityDetail.userSign.image);
        feedbackScreenBinding = this.activity.binding;
        feedbackScreenBinding.imageView2.setImageResource(compatibilityDetail.partnerSign.image);
        feedbackScreenBinding = this.activity.binding;
        feedbackScreenBinding.labelView1.setText(compatibilityDetail.userSign.name);
        feedbackScreenBinding = this.activity.binding;
        feedbackScreenBinding.labelView2.setText(compatibilityDetail.partnerSign.name);
        feedbackScreenBinding = this.activity.binding;
        feedbackScreenBinding.titleView.setText(compatibilityDetail.resultText);
        feedbackScreenBinding = this.activity.binding;
        PercentageChartView percentageChartView = feedbackScreenBinding.chartView;
        CompatibilityResultActivity compatibilityResultActivity = this.activity;
        // Gradient from progress_start to progress_end
        percentageChartView.a(2, new int[]{ContextCompat.getColor(compatibilityResultActivity, R.color.progress_start), ContextCompat.getColor(compatibilityResultActivity, R.color.progress_end)}, null, 90.0f);
        // postInvalidate queues a redraw, so the chart is drawn again after its colours are set.
        percentageChartView.postInvalidate();
        feedbackScreenBinding = this.activity.binding;
        PercentageChartView percentageChartView2 = feedbackScreenBinding.chartView;
        percentageChartView2.a.k(1500);
        feedbackScreenBinding = this.activity.binding;
        // The percent comes from the same result object as the signs and text, so the chart and
        // the labels always show one result.
        feedbackScreenBinding.chartView.c(compatibilityDetail.percent, true);
    }
}
