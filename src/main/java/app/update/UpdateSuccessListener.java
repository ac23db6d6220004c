/*
 * Chooses whether and how to start an in-app update after the Play update manager's info request
 * succeeds. When an update is available, it starts the update flow on the main activity with that
 * activity's request code, so the flow's result comes back to the activity under that code. A
 * stale enough client gets an immediate update, and any other client gets a flexible one.
 */
package app.update;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.tl.astrology.ui.MainActivity;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager appUpdateManager;
    public final MainActivity activity;

    public UpdateSuccessListener(AppUpdateManager appUpdateManager, MainActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        try {
            // Staleness counts the days since the client learned of the update. For example, 5
            // gives IMMEDIATE and 2 gives FLEXIBLE.
            Number staleness = updateInfo.clientVersionStalenessDays();
            // An immediate update once the value reaches 3, otherwise a flexible one
            int updateType = AppUpdateType.FLEXIBLE;
            // A null value also gives a flexible one.
            if (staleness != null && staleness.intValue() >= 3) {
                updateType = AppUpdateType.IMMEDIATE;
            }
            // For any other update availability, nothing starts.
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, activity, activity.updateRequestCode);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged, so onSuccess needs no throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original throwable
        // propagates. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
