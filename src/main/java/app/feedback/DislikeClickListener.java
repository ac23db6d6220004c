package app.feedback;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.base.SafeDialogFragment;
import com.tl.astrology.ui.feedback.FeedbackView;
import kotlin.jvm.internal.Intrinsics;

public final class DislikeClickListener implements View.OnClickListener {

    public final FeedbackView feedbackView;

    public DislikeClickListener(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public final void onClick(View view) {
        FeedbackView feedbackView = this.feedbackView;
        Intrinsics.checkNotNullParameter(feedbackView, "this$0");
        feedbackView.updateVote(1);
        FeedbackSender analytics = feedbackView.analytics;
        // disliked works as the dislike toggle: when it is false the DISLIKE dialog opens, and when
        // it is true the dislike's removal is logged.
        if (!analytics.disliked) {
            SafeDialogFragment dialog = new FeedbackDialog(FeedbackAction.DISLIKE, new DislikeHandler(analytics));
            // context must be an AppCompatActivity or this cast throws.
            FragmentManager supportFragmentManager = ((AppCompatActivity) analytics.context).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context as AppCompatActivity).supportFragmentManager");
            dialog.show(supportFragmentManager, null);
        } else {
            analytics.getAmplitudeHelper().logEventWithProps("feedback_dislike_removed", new ScreenSourceProperty(analytics));
        }
        // Flips the dislike state and clears the like flag, so after a dislike click liked is
        // always false.
        analytics.disliked = !analytics.disliked;
        analytics.liked = false;
    }
}
