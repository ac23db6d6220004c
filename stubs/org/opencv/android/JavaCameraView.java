// Stand-in for OpenCV's org.opencv.android.JavaCameraView (OpenCV Android SDK, not served): the
// camera view of CameraBridgeViewBase, fed by its camera device stand-in.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;

public class JavaCameraView extends CameraBridgeViewBase {
    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
