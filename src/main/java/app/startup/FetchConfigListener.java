/*
 * Runs after a remote config fetch-and-activate task succeeds and logs whether values were
 * activated. On the first success with the stored flag unset, it sets the flag, reads the
 * monetization mode and the prediction-spend value from remote config, records both as analytics
 * user properties and saves the mode to shared preferences. Later successes only log.
 */
package app.startup;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.OnSuccessListener;
import com.tl.astrology.BaseApplication;

import timber.log.Timber;

public final class FetchConfigListener implements OnSuccessListener {
    public final BaseApplication application;

    public FetchConfigListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseApplication application = this.application;
        Boolean activated = (Boolean) result;
        Timber.d("fetchAndActivate " + activated);
        // The monetization values are read from remote config only once
        if (!application.getPreferences().prefs.getBoolean("monetizaition_mode_set", false)) {
            SharedPreferences prefs = application.getPreferences().prefs;
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is applied before the values are read, so an exception later in this block
            // does not stop the flag from being written, and the block does not run again.
            editor.putBoolean("monetizaition_mode_set", true);
            editor.apply();
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            long monetizationMode = remoteConfig.getLong("monetization_mode");
            boolean predictionSpend = remoteConfig.getBoolean("firebase_prediction_spend");
            Timber.d("monetization_mode = " + monetizationMode + ", firebase_prediction_spend = " + predictionSpend);
            // The third argument is true for the mode and false for prediction spend; what it
            // controls is up to the analytics helper.
            application.getAnalytics().setUserProperty("monetization_mode", String.valueOf(monetizationMode), true);
            application.getAnalytics().setUserProperty("firebase_prediction_spend", String.valueOf(predictionSpend), false);
            SharedPreferences modePrefs = application.getPreferences().prefs;
            SharedPreferences.Editor modeEditor = modePrefs.edit();
            // Only the mode is saved locally; the prediction-spend value exists only as a user
            // property.
            modeEditor.putLong("monetization_mode", monetizationMode);
            modeEditor.apply();
        }
    }
}
