/*
 * Stateless failure callback for a palm upload task, shared through one instance. It logs a debug
 * note and the exception as a warning.
 */
package app.palm.scanner;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class PalmUploadFailureListener implements OnFailureListener {
    public static final PalmUploadFailureListener INSTANCE = new PalmUploadFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Timber.d("Palm uploading failed!");
        Timber.w(exc);
    }
}
