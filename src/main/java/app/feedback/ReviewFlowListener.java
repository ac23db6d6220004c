/*
 * Logs at error level through Timber whether the in-app review flow started by
 * ReviewRequestListener finished successfully; one shared stateless instance serves every launch.
 */
package app.feedback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReviewFlowListener implements OnCompleteListener<Void> {

    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener();

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(Intrinsics.stringPlus("FEEDBACK LOG:  launchReviewFlow complete; is successful =  ", it.isSuccessful()));

    }
}
