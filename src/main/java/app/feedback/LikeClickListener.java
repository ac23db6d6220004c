package app.feedback;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.base.SafeDialogFragment;
import com.tl.astrology.ui.feedback.FeedbackView;
import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {

    public final FeedbackView feedbackView;

    public LikeClickListener(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public final void onClick(View view) {
        FeedbackView feedbackView = this.feedbackView;
        Intrinsics.checkNotNullParameter(feedbackView, "this$0");
        feedbackView.updateVote(0);
        FeedbackSender analytics = feedbackView.analytics;
        // liked works as the like toggle: when it is false the LIKE dialog opens, and when it is
        // true a removal is logged instead.
        if (!analytics.liked) {
            SafeDialogFragment dialog = new FeedbackDialog(FeedbackAction.LIKE, new LikeHandler(analytics));
            // context must be an AppCompatActivity or this cast throws.
            FragmentManager supportFragmentManager = ((AppCompatActivity) analytics.context).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context as AppCompatActivity).supportFragmentManager");
            dialog.show(supportFragmentManager, null);
        } else {
            analytics.getAmplitudeHelper().logEventWithProps("feedback_like_removed", new ScreenSourceTracker(analytics));
        }
        // Flips the like state and clears the dislike flag, so after a like click disliked is always
        // false.
        analytics.liked = !analytics.liked;
        analytics.disliked = false;
    }
}
