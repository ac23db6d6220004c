// Stand-in for OpenCV's org.opencv.android.CameraBridgeViewBase (OpenCV Android SDK, not served):
// a view that, while enabled and on screen, pulls frames from a camera device stand-in, hands each
// one to its CvCameraViewListener2 and draws the Mat the listener returns. mEnabled is public here
// so that tests can read it.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends View {

    /** The camera device stand-in: produces the picture the camera sees. */
    public interface FrameSource {
        Bitmap nextFrame(int width, int height);
    }

    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    /** Frame size of the device stand-in (a landscape camera frame). */
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 480;
    private static final long FRAME_INTERVAL_MS = 100;

    private static volatile FrameSource frameSource = new PalmPictureSource();

    private final Object mSyncObject = new Object();
    public boolean mEnabled;

    private CvCameraViewListener2 listener;
    private boolean running;
    private Bitmap drawnFrame;
    /** The frame matrix, reused for every frame of a camera session as the real view does. */
    private Mat frameRgba;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Frames reach the listener on the main thread here, while OpenCV's camera views call
     * onCameraFrame from a camera worker thread.
     */
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                deliverFrame();
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the camera device stand-in (tests show it the picture they need). */
    public static void setFrameSource(FrameSource source) {
        frameSource = source;
    }

    public static FrameSource getFrameSource() {
        return frameSource;
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void enableView() {
        synchronized (mSyncObject) {
            mEnabled = true;
            checkCurrentState();
        }
    }

    public void disableView() {
        synchronized (mSyncObject) {
            mEnabled = false;
            checkCurrentState();
        }
    }

    /** Runs the camera only while enabled and attached to a window. */
    private void checkCurrentState() {
        boolean target = mEnabled && isAttachedToWindow() && getVisibility() == VISIBLE;
        if (target && !running) {
            running = true;
            frameRgba = new Mat(FRAME_HEIGHT, FRAME_WIDTH, org.opencv.core.CvType.CV_8UC4);
            if (listener != null) {
                listener.onCameraViewStarted(FRAME_WIDTH, FRAME_HEIGHT);
            }
            handler.post(frameTask);
        } else if (!target && running) {
            running = false;
            handler.removeCallbacks(frameTask);
            if (listener != null) {
                listener.onCameraViewStopped();
            }
            releaseFrame();
        }
    }

    private void deliverFrame() {
        Bitmap picture = frameSource.nextFrame(FRAME_WIDTH, FRAME_HEIGHT);
        final Mat rgba = frameRgba;
        Utils.bitmapToMat(picture, rgba);
        Mat shown = rgba;
        if (listener != null) {
            shown = listener.onCameraFrame(new CvCameraViewFrame() {
                @Override
                public Mat rgba() {
                    return rgba;
                }

                @Override
                public Mat gray() {
                    // Returns the four-channel RGBA matrix itself, where OpenCV's frame gives a
                    // single-channel grayscale matrix, so writing to it changes the RGBA frame
                    // too.
                    return rgba;
                }
            });
        }
        if (shown != null && shown.cols() > 0 && shown.rows() > 0) {
            Bitmap frame = Bitmap.createBitmap(shown.cols(), shown.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(shown, frame);
            drawnFrame = frame;
            invalidate();
        }
    }

    private void releaseFrame() {
        if (frameRgba != null) {
            frameRgba.release();
            frameRgba = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (mSyncObject) {
            checkCurrentState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (mSyncObject) {
            if (running) {
                running = false;
                handler.removeCallbacks(frameTask);
                if (listener != null) {
                    listener.onCameraViewStopped();
                }
                releaseFrame();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = drawnFrame;
        if (frame != null && mEnabled) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
