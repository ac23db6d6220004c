package app.camera;

import androidx.camera.core.VideoCapture;

import java.io.File;

/**
 * The type Video saved runnable.
 */
public final class VideoSavedRunnable implements Runnable {

    /**
     * The Listener.
     */
    public final VideoCapture.VideoSavedListenerWrapper listener;
    /**
     * The File.
     */
    public final File file;

    /**
     * Instantiates a new Video saved runnable.
     *
     * @param listener the listener
     * @param file     the file
     */
    public VideoSavedRunnable(VideoCapture.VideoSavedListenerWrapper listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public final void run() {
        // The wrapped listener is read only when run() executes. The file reference is handed over
        // as stored, without any check.
        this.listener.mOnVideoSavedListener.onVideoSaved(this.file);
    }
}
