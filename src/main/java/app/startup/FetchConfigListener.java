package app.startup;

import android.content.SharedPreferences;

import c.j.d.z.g;
import c.j.d.z.q.k_2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.tl.astrology.BaseApplication;

import t.a.a;

/**
 * Records monetization settings the first time a fetch succeeds.
 */
public final class FetchConfigListener implements OnSuccessListener {
    public final BaseApplication application;

    public FetchConfigListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseApplication application = this.application;
        Boolean activated = (Boolean) result;
        // The activated flag is only logged. The block below runs whether it is true or false.
        a.a("fetchAndActivate " + activated);
        // The monetization values are read from remote config only once
        if (!application.getPreferences().prefs.getBoolean("monetizaition_mode_set", false)) {
            // The flag is written before any value is read. If a later step throws, the block
            // still never runs again.
            SharedPreferences prefs = application.getPreferences().prefs;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("monetizaition_mode_set", true);
            editor.apply();
            k_2 handler = g.b().h;
            // The value is taken from handler.c_4 first, then from handler.d, and falls back to 0
            // when both are missing.
            Long activatedMode = k_2.b(handler.c_4, "monetization_mode");
            long monetizationMode;
            if (activatedMode != null) {
                monetizationMode = activatedMode;
            } else {
                Long defaultMode = k_2.b(handler.d, "monetization_mode");
                if (defaultMode != null) {
                    monetizationMode = defaultMode;
                } else {
                    k_2.d("monetization_mode", "Long");
                    monetizationMode = 0L;
                }
            }
            k_2 spendHandler = g.b().h;
            // Same source order as the mode, but a present value counts only if it matches pattern
            // a (true) or pattern b (false).
            String activatedSpend = k_2.c(spendHandler.c_4, "firebase_prediction_spend");
            boolean predictionSpend;
            resolveSpend: {
                if (activatedSpend != null) {
                    if (k_2.a.matcher(activatedSpend).matches()) {
                        predictionSpend = true;
                        break resolveSpend;
                    }
                    if (k_2.b.matcher(activatedSpend).matches()) {
                        predictionSpend = false;
                        break resolveSpend;
                    }
                }
                // Reached when the first source has no value or its value matches neither pattern.
                String defaultSpend = k_2.c(spendHandler.d, "firebase_prediction_spend");
                if (defaultSpend != null) {
                    if (k_2.a.matcher(defaultSpend).matches()) {
                        predictionSpend = true;
                    } else {
                        // A default matching neither pattern is reported through k_2.d and still
                        // read as false.
                        if (!k_2.b.matcher(defaultSpend).matches()) {
                            k_2.d("firebase_prediction_spend", "Boolean");
                        }
                        predictionSpend = false;
                    }
                } else {
                    k_2.d("firebase_prediction_spend", "Boolean");
                    predictionSpend = false;
                }
            }
            a.a("monetization_mode = " + monetizationMode + ", firebase_prediction_spend = " + predictionSpend);
            application.getAnalytics().setUserProperty("monetization_mode", String.valueOf(monetizationMode), true);
            application.getAnalytics().setUserProperty("firebase_prediction_spend", String.valueOf(predictionSpend), false);
            // Only the mode is stored locally. The spend flag goes only to the user property.
            SharedPreferences modePrefs = application.getPreferences().prefs;
            SharedPreferences.Editor modeEditor = modePrefs.edit();
            modeEditor.putLong("monetization_mode", monetizationMode);
            modeEditor.apply();
        }
    }
}
