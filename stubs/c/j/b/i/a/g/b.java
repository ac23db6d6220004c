// Stand-in for the R8 name of Play Core's ReviewManager (com.google.android.play:review):
// b() = requestReviewFlow(), a(activity, info) = launchReviewFlow(activity, info).
package c.j.b.i.a.g;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import c.j.b.i.a.i.r_2;

public interface b {
    r_2<ReviewInfo> b();

    r_2<Void> a(Activity activity, ReviewInfo reviewInfo);
}
