package app.camera;

import androidx.camera.core.Preview;

/**
 * The type Preview update runnable.
 */
public final class PreviewUpdateRunnable implements Runnable {

    /**
     * The Listener.
     */
    public final Preview.OnPreviewOutputUpdateListener listener;
    /**
     * The Output.
     */
    public final Preview.PreviewOutput output;

    /**
     * Instantiates a new Preview update runnable.
     *
     * @param listener the listener
     * @param output   the output
     */
    public PreviewUpdateRunnable(Preview.OnPreviewOutputUpdateListener listener, Preview.PreviewOutput output) {
        this.listener = listener;
        this.output = output;
    }

    /**
     * Calls the listener on whatever thread or executor runs this runnable. A null listener makes
     * run() throw NullPointerException.
     */
    @Override
    public final void run() {
        // Touches the default config before notifying the listener.
        Preview.Defaults defaults = Preview.DEFAULT_CONFIG;
        this.listener.onUpdated(this.output);
    }
}
