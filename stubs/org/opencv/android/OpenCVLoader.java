// Stand-in for OpenCV's org.opencv.android.OpenCVLoader (OpenCV Android SDK, not served). The
// stand-in library is plain Java, so it is always "packaged with the app": initDebug succeeds, and
// initAsync reports SUCCESS to its callback.
package org.opencv.android;

import android.content.Context;

public final class OpenCVLoader {
    public static final String OPENCV_VERSION_3_0_0 = "3.0.0";

    private OpenCVLoader() {
    }

    public static boolean initDebug() {
        return true;
    }

    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        // Reports SUCCESS synchronously, whereas OpenCV reports later, once its Manager connects.
        callback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        return true;
    }
}
