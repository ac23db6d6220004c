// Stand-in for the R8 name of Play Core's review service holder: the real ReviewManager of the
// library (ReviewManagerFactory.create), built for the given context.
package c.j.b.i.a.g;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class k_2 {
    final ReviewManager manager;

    public k_2(Context context) {
        this.manager = ReviewManagerFactory.create(context);
    }
}
