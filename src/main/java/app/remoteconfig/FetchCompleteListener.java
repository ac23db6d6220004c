/*
 * Logs through Timber whether a Remote Config fetchAndActivate Task completed successfully. Only
 * isSuccessful() is read, so the Boolean result and any exception are not logged.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FetchCompleteListener implements OnCompleteListener<Boolean> {
    public static final FetchCompleteListener INSTANCE = new FetchCompleteListener();

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
        Timber.i(Intrinsics.stringPlus("FIREBASE_REMOTE_CONFIG:  fetchAndActivate onComplete isSuccess = ", Boolean.valueOf(task.isSuccessful())));
    }
}
