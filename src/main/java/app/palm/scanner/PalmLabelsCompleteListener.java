/*
 * Completion handler for an image-labeling task run on a palm bitmap. It logs the label count and
 * each label's text, then tells the view model whether any label reads "hand". Afterwards it
 * recycles the bitmap. A failed task, a null result and an empty result all report that no hand
 * was found.
 */
package app.palm.scanner;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import firebase.vision.label.ImageLabel;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public final class PalmLabelsCompleteListener implements OnCompleteListener<List<ImageLabel>> {
    public final PalmScannerViewModel viewModel;
    public final Bitmap bitmap;

    public PalmLabelsCompleteListener(PalmScannerViewModel palmScannerViewModel, Bitmap bitmap) {
        this.viewModel = palmScannerViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete(Task<List<ImageLabel>> task) {
        // This first block only logs the results; the hand decision is made separately below.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Timber.d("LABELS: " + ((List) result).size());
            Object labels = task.getResult();
            for (ImageLabel label : (Iterable<ImageLabel>) labels) {
                Timber.d("LABEL " + label.getText());
            }
        }
        if (task.isSuccessful()) {
            Collection resultLabels = (Collection) task.getResult();
            if (resultLabels != null && !resultLabels.isEmpty()) {
                Iterable foundLabels = (List) task.getResult();
                Iterator iterator = (foundLabels == null ? Collections.emptyList() : foundLabels).iterator();
                // Looks for a label named "hand", ignoring case
                Object handLabel;
                do {
                    if (!iterator.hasNext()) {
                        handLabel = null;
                        break;
                    }
                    handLabel = iterator.next();
                } while (!"hand".equalsIgnoreCase(((ImageLabel) handLabel).getText()));
                viewModel.onHandDetected(handLabel != null);
            } else {
                viewModel.onHandDetected(false);
            }
        } else {
            viewModel.onHandDetected(false);
        }
        // Recycling happens on every path, so the bitmap must not be used after this listener
        // runs.
        bitmap.recycle();
    }
}
