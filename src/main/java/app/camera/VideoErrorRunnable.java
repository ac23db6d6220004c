package app.camera;

import androidx.camera.core.VideoCapture;

/**
 * The type Video error runnable.
 */
public final class VideoErrorRunnable implements Runnable {

    /**
     * The Listener.
     */
    public final VideoCapture.VideoSavedListenerWrapper listener;
    /**
     * The Error.
     */
    public final VideoCapture.VideoCaptureError error;
    /**
     * The Message.
     */
    public final String message;
    /**
     * The Cause.
     */
    public final Throwable cause;

    /**
     * Instantiates a new Video error runnable.
     *
     * @param listener the listener
     * @param error    the error
     * @param message  the message
     * @param cause    the cause
     */
    public VideoErrorRunnable(VideoCapture.VideoSavedListenerWrapper listener, VideoCapture.VideoCaptureError error, String message, Throwable cause) {
        this.listener = listener;
        this.error = error;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final void run() {
        // The wrapped listener is read when run() executes, not when this object is built. A null
        // message or cause is passed through unchanged.
        this.listener.mOnVideoSavedListener.onError(this.error, this.message, this.cause);
    }
}
