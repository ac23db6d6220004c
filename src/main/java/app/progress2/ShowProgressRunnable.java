package app.progress2;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * The type Show progress runnable.
 */
public final class ShowProgressRunnable implements Runnable {

    /**
     * The Progress bar.
     */
    public final ContentLoadingProgressBar progressBar;

    /**
     * Instantiates a new Show progress runnable.
     *
     * @param progressBar the progress bar
     */
    public ShowProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
