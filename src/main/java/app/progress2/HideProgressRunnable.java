package app.progress2;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * The type Hide progress runnable.
 */
public final class HideProgressRunnable implements Runnable {

    /**
     * The Progress bar.
     */
    public final ContentLoadingProgressBar progressBar;

    /**
     * Instantiates a new Hide progress runnable.
     *
     * @param progressBar the progress bar
     */
    public HideProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        this.progressBar.setVisibility(View.GONE);
    }
}
