// Stand-in for OpenCV's org.opencv.android.BaseLoaderCallback (OpenCV Android SDK, not served):
// mAppContext is the context it was built with; onManagerConnected is left to the subclass, which
// holds the status handling; finish() finishes the activity (protected here, so the subclass's
// dialogs can call it).
package org.opencv.android;

import android.app.Activity;
import android.content.Context;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected final Context mAppContext;

    public BaseLoaderCallback(Context context) {
        this.mAppContext = context;
    }

    /**
     * Ignores every status here, while OpenCV's version shows a dialog for every status except
     * SUCCESS.
     */
    @Override
    public void onManagerConnected(int status) {
    }

    protected void finish() {
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
