package app.feedback;

import n.u.c.Intrinsics;
import timber.log.Timber;

public final class ReviewFlowListener implements c.j.b.i.a.i.a {

    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener();

    @Override
    public final void a(c.j.b.i.a.i.r_2 it) {
        Intrinsics.e(it, "it");
        // Only logs whether the review flow task succeeded; nothing else reacts to it.
        Timber.e(Intrinsics.k("FEEDBACK LOG:  launchReviewFlow complete; is successful =  ", it.d()));

    }
}
