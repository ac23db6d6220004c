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
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        contentLoadingProgressBar.mPostedShow = false;
        // The posted flag is always cleared, but the bar is shown only if no dismissal happened
        // while this was pending.
        if (!contentLoadingProgressBar.mDismissed) {
            // Wall-clock milliseconds at the moment the bar becomes visible.
            contentLoadingProgressBar.mStartTime = System.currentTimeMillis();
            contentLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
