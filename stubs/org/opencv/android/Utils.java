// Stand-in for OpenCV's org.opencv.android.Utils (OpenCV Android SDK, not served): copies pixels
// between an Android Bitmap and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    /** The Mat becomes an RGBA copy of the bitmap. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        mat.create(height, width, CvType.CV_8UC4);
        bitmap.getPixels(mat.pixels(), 0, width, 0, 0, width, height);
    }

    /** Writes the Mat's pixels into a bitmap of the same size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        if (mat.cols() != bitmap.getWidth() || mat.rows() != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        int[] pixels = mat.pixels();
        if (mat.channels() == 1) {
            int[] rgba = new int[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int v = pixels[i] & 0xFF;
                rgba[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
            }
            pixels = rgba;
        }
        bitmap.setPixels(pixels, 0, mat.cols(), 0, 0, mat.cols(), mat.rows());
    }
}
