package app.feedback;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReviewFlowListener implements c.j.b.i.a.i.a {

    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener();

    @Override
    public final void a(c.j.b.i.a.i.r_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only logs whether the review flow task succeeded; nothing else reacts to it.
        Timber.e(Intrinsics.stringPlus("FEEDBACK LOG:  launchReviewFlow complete; is successful =  ", it.d()));

    }
}
