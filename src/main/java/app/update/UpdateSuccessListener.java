package app.update;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.tl.astrology.ui.MainActivity;

/**
 * Starts the update flow when update info arrives.
 */
public final class UpdateSuccessListener implements OnSuccessListener {
    public final AppUpdateManager appUpdateManager;
    public final MainActivity activity;

    public UpdateSuccessListener(AppUpdateManager appUpdateManager, MainActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // Anything thrown inside is rethrown unchanged.
        try {
            AppUpdateManager appUpdateManager = this.appUpdateManager;
            MainActivity activity = this.activity;
            AppUpdateInfo updateInfo = (AppUpdateInfo) o;
            Number staleness = updateInfo.clientVersionStalenessDays();
            // Update type 1 once the value reaches 3, otherwise 0
            int updateType = 0;
            // A null value also gives type 0.
            if (staleness != null && staleness.intValue() >= 3) {
                updateType = 1;
            }
            // For any other update availability, nothing starts.
            if (updateInfo.updateAvailability() == 2) {
                appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, activity, activity.updateRequestCode);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime. The original throwable leaves as itself, and
        // this never returns normally.
        throw (T) thrown;
    }
}
