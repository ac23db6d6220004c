// Stand-in for the R8 name of Play Core's ReviewManager implementation: hands each call on to the
// real com.google.android.play.core.review.ReviewManager that k_2 holds.
package c.j.b.i.a.g;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import c.j.b.i.a.i.r_2;

public class g implements b {
    private final ReviewManager manager;

    public g(k_2 service) {
        this.manager = service.manager;
    }

    @Override
    public r_2<ReviewInfo> b() {
        return new r_2<>(manager.requestReviewFlow());
    }

    @Override
    public r_2<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return new r_2<>(manager.launchReviewFlow(activity, reviewInfo));
    }
}
