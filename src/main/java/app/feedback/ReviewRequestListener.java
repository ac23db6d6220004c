package app.feedback;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReviewRequestListener implements c.j.b.i.a.i.a {

    public final FeedbackDialog dialog;

    public final FeedbackSender presenter;

    public ReviewRequestListener(FeedbackDialog dialog, FeedbackSender presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public final void a(c.j.b.i.a.i.r_2 task) {
        DialogFragment dialog = this.dialog;
        FeedbackSender presenter = this.presenter;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // The dialog is dismissed first, whether or not the review request succeeded.
        dialog.dismiss();
        if (task.d()) {
            Object result = task.c();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            // On success the result is a ReviewInfo. presenter.context must be an Activity to
            // launch the flow.
            c.j.b.i.a.i.r_2 flow = presenter.reviewManager.a((Activity) presenter.context, (ReviewInfo) result);
            flow.a(ReviewFlowListener.INSTANCE);
            return;
        }
        // A failed request is only logged and is not retried.
        Timber.e("FEEDBACK LOG:  requestReviewFlow is not successful");

    }
}
