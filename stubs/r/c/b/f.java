// Stand-in for the R8 name of OpenCV's org.opencv.android.BaseLoaderCallback (OpenCV Android SDK,
// not served): onManagerConnected hands on to the R8-named override b(status); a is the context
// (mAppContext), c() finishes the activity (finish()).
package r.c.b;

import android.app.Activity;
import android.content.Context;

import org.opencv.android.LoaderCallbackInterface;

public abstract class f implements LoaderCallbackInterface {
    public final Context a;

    public f(Context context) {
        this.a = context;
    }

    @Override
    public void onManagerConnected(int status) {
        b(status);
    }

    /** onManagerConnected */
    public void b(int status) {
    }

    /** finish() */
    public void c() {
        if (a instanceof Activity) {
            ((Activity) a).finish();
        }
    }
}
