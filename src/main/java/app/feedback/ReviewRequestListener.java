/*
 * Handles the result of a review-info request. It first closes the feedback dialog. On success it
 * launches the in-app review flow on the presenter's activity and attaches ReviewFlowListener to
 * log the outcome; on failure it only logs an error.
 */
package app.feedback;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {

    public final FeedbackDialog dialog;

    public final FeedbackSender presenter;

    public ReviewRequestListener(FeedbackDialog dialog, FeedbackSender presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        DialogFragment dialog = this.dialog;
        FeedbackSender presenter = this.presenter;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // The dialog is dismissed before the result is checked, so it closes whether or not the
        // request succeeded.
        dialog.dismiss();
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            // The cast requires presenter.context to be an Activity; any other context throws
            // ClassCastException here.
            Task<Void> flow = presenter.reviewManager.launchReviewFlow((Activity) presenter.context, (ReviewInfo) result);
            flow.addOnCompleteListener(ReviewFlowListener.INSTANCE);
            return;
        }
        Timber.e("FEEDBACK LOG:  requestReviewFlow is not successful");

    }
}
