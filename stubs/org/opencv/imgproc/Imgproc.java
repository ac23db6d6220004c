// Stand-in for OpenCV's org.opencv.imgproc.Imgproc (OpenCV Android SDK, not served): the two calls
// the project makes, Canny edge detection (Sobel gradients with a double threshold) and the
// grey-to-RGBA colour conversion.
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class Imgproc {
    public static final int COLOR_GRAY2RGBA = 9;

    private Imgproc() {
    }

    /** dst becomes one-channel 0/255. */
    public static void Canny(Mat src, Mat dst, double threshold1, double threshold2) {
        int rows = src.rows();
        int cols = src.cols();
        int[] in = src.pixels();
        int[] gray = new int[rows * cols];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = src.channels() == 1 ? (in[i] & 0xFF) : luminance(in[i]);
        }
        double low = Math.min(threshold1, threshold2);
        double high = Math.max(threshold1, threshold2);
        double[] magnitude = new double[rows * cols];
        for (int y = 1; y < rows - 1; y++) {
            for (int x = 1; x < cols - 1; x++) {
                int p = y * cols + x;
                int gx = -gray[p - cols - 1] - 2 * gray[p - 1] - gray[p + cols - 1]
                        + gray[p - cols + 1] + 2 * gray[p + 1] + gray[p + cols + 1];
                int gy = -gray[p - cols - 1] - 2 * gray[p - cols] - gray[p - cols + 1]
                        + gray[p + cols - 1] + 2 * gray[p + cols] + gray[p + cols + 1];
                magnitude[p] = Math.abs(gx) + Math.abs(gy);
            }
        }
        dst.create(rows, cols, CvType.CV_8UC1);
        int[] out = dst.pixels();
        for (int y = 1; y < rows - 1; y++) {
            for (int x = 1; x < cols - 1; x++) {
                int p = y * cols + x;
                // Unlike OpenCV's Canny, this does no non-maximum suppression. A weak pixel joins
                // only through a strong direct neighbour, not along chains of weak pixels.
                boolean edge = magnitude[p] >= high;
                if (!edge && magnitude[p] >= low) {
                    // a weak edge counts when a strong one touches it
                    for (int dy = -1; dy <= 1 && !edge; dy++) {
                        for (int dx = -1; dx <= 1 && !edge; dx++) {
                            edge = magnitude[p + dy * cols + dx] >= high;
                        }
                    }
                }
                out[p] = edge ? 255 : 0;
            }
        }
    }

    /** Only COLOR_GRAY2RGBA is used. */
    public static void cvtColor(Mat src, Mat dst, int code, int dstCn) {
        if (code != COLOR_GRAY2RGBA) {
            throw new UnsupportedOperationException("cvtColor code " + code);
        }
        int rows = src.rows();
        int cols = src.cols();
        int[] in = src.pixels().clone();
        dst.create(rows, cols, CvType.CV_8UC4);
        int[] out = dst.pixels();
        for (int i = 0; i < out.length; i++) {
            int v = in[i] & 0xFF;
            out[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
    }

    private static int luminance(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return (299 * r + 587 * g + 114 * b) / 1000;
    }
}
