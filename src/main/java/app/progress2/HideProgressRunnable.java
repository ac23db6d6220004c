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
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        // Clears the pending-hide flag before hiding, so a later hide can be posted again.
        contentLoadingProgressBar.mPostedHide = false;
        // -1 means no start time is recorded. ShowProgressRunnable writes a real timestamp when it
        // shows the bar.
        contentLoadingProgressBar.mStartTime = -1;
        contentLoadingProgressBar.setVisibility(View.GONE);
    }
}
