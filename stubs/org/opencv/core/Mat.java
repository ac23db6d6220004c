// Stand-in for OpenCV's org.opencv.core.Mat (OpenCV Android SDK, not served): a plain Java matrix
// of 8-bit pixels (1 or 4 channels, kept as packed ARGB ints). nativeObj (R8 name a_4) is a handle
// under which the matrix is registered, as the native calls address matrices by handle; the
// registry holds matrices weakly, so a Mat nobody uses is freed as the real one is on finalize.
package org.opencv.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, WeakReference<Mat>> HANDLES = new ConcurrentHashMap<>();

    /** nativeObj */
    public final long a_4;

    private int rows;
    private int cols;
    private int type;
    /** ARGB per pixel; single-channel matrices keep the value in the blue byte. */
    private int[] data;

    public Mat() {
        this(0, 0, CvType.CV_8UC4);
    }

    public Mat(int rows, int cols, int type) {
        this.a_4 = NEXT_HANDLE.getAndIncrement();
        if (a_4 % 64 == 0) {
            HANDLES.values().removeIf(ref -> ref.get() == null);
        }
        HANDLES.put(a_4, new WeakReference<>(this));
        create(rows, cols, type);
    }

    /** The matrix registered under a handle. */
    public static Mat fromHandle(long handle) {
        WeakReference<Mat> ref = HANDLES.get(handle);
        Mat mat = ref == null ? null : ref.get();
        if (mat == null) {
            throw new IllegalArgumentException("unknown Mat handle " + handle);
        }
        return mat;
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

    /** cols() */
    public int a() {
        return cols;
    }

    /** rows() */
    public int c() {
        return rows;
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
        HANDLES.remove(a_4);
        data = new int[0];
        rows = 0;
        cols = 0;
    }
}
