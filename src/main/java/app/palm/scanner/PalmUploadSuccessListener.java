/*
 * Stateless success callback for a palm upload task, shared through one instance. It ignores the
 * result and only logs a debug message.
 */
package app.palm.scanner;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

public final class PalmUploadSuccessListener implements OnSuccessListener {
    public static final PalmUploadSuccessListener INSTANCE = new PalmUploadSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        Timber.d("Palm uploaded successful!");
    }
}
