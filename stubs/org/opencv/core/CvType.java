// Stand-in for OpenCV's org.opencv.core.CvType (OpenCV Android SDK, not served): the two pixel
// types the project uses.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_8UC4 = 24;

    private CvType() {
    }

    /** Number of channels of a type. */
    public static int channels(int type) {
        return (type >> 3) + 1;
    }
}
