package app.update;

import c.j.b.i.a.a.a;
import c.j.b.i.a.a.b;
import c.j.b.i.a.i.c_2;

import com.tl.astrology.ui.MainActivity;

/**
 * Starts the update flow when update info arrives.
 */
public final class UpdateSuccessListener implements c_2 {
    public final b appUpdateManager;
    public final MainActivity activity;

    public UpdateSuccessListener(b appUpdateManager, MainActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // Anything thrown inside is rethrown unchanged.
        try {
            b appUpdateManager = this.appUpdateManager;
            MainActivity activity = this.activity;
            a updateInfo = (a) o;
            Number staleness = updateInfo.b;
            // Update type 1 once the value reaches 3, otherwise 0
            int updateType = 0;
            // A null value also gives type 0.
            if (staleness != null && staleness.intValue() >= 3) {
                updateType = 1;
            }
            // For any other value of a, nothing starts.
            if (updateInfo.a == 2) {
                appUpdateManager.b(updateInfo, updateType, activity, activity.updateRequestCode);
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
