// Stand-in for OpenCV's org.opencv.core.Mat (OpenCV Android SDK, not served): a plain Java matrix
// of 8-bit pixels (1 or 4 channels, kept as packed ARGB ints).
package org.opencv.core;

public class Mat {
    private int rows;
    private int cols;
    private int type;
    /** ARGB per pixel; single-channel matrices keep the value in the blue byte. */
    private int[] data;

    public Mat() {
        // An empty Mat here has type CV_8UC4, whereas an empty OpenCV Mat reports type 0
        // (CV_8UC1).
        this(0, 0, CvType.CV_8UC4);
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new int[Math.max(0, rows * cols)];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public int channels() {
        return CvType.channels(type);
    }

    /** The pixels, row by row. */
    public int[] pixels() {
        return data;
    }

    public void release() {
        data = new int[0];
        rows = 0;
        cols = 0;
    }
}
