/*
 * Logs at info level, through Timber, whether the completed Task succeeded, in a message that
 * names Remote Config's setDefaultsAsync. It holds no state, so the one shared INSTANCE serves
 * every registration.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DefaultsCompleteListener implements OnCompleteListener<Void> {
    public static final DefaultsCompleteListener INSTANCE = new DefaultsCompleteListener();

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
        Timber.i(Intrinsics.stringPlus("FIREBASE_REMOTE_CONFIG:  setDefaultsAsync onComplete isSuccess = ", Boolean.valueOf(task.isSuccessful())));
    }
}
