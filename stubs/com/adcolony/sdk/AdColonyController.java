// Stand-in for the AdColony SDK's controller: its log, app options, storage, zones (v), ad registry,
// "an interstitial is showing" flag (C) and reward listener (q).
package com.adcolony.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyController {
    public final Map<String, AdColonyZone> v = new HashMap<>();
    public boolean C;
    public AdColonyRewardListener q;

    private final Logger logger = new Logger();
    private final Storage storage = new Storage();
    private final Ads ads = new Ads();
    private AdColonyAppOptions options = new AdColonyAppOptions();
    private boolean configured;

    AdColonyController() {
    }

    public Logger l() {
        return logger;
    }

    public AdColonyAppOptions o() {
        return options;
    }

    public Storage q() {
        return storage;
    }

    public Ads g() {
        return ads;
    }

    boolean isConfigured() {
        return configured;
    }

    void configure(AdColonyAppOptions appOptions) {
        options = appOptions;
        if (appOptions.b != null) {
            for (String zoneId : appOptions.b) {
                if (!v.containsKey(zoneId)) v.put(zoneId, new AdColonyZone(zoneId));
            }
        }
        configured = true;
    }

    public static final class Logger {
        /** Logs a message: level 0 debug, 1 info, 2 warning, 3 error. */
        public void e(int level, int type, String message, boolean report) {
            int priority = level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.DEBUG;
            Log.println(priority, "AdColony", message);
        }
    }

    public static final class Storage {
        /** The root folder of the SDK's files. */
        public String b() {
            Context context = r_2.a_4;
            return context == null ? "" : context.getFilesDir().getAbsolutePath();
        }
    }

    public static final class Ads {
        /** Filled interstitials by ad id. */
        public final Map<String, AdColonyInterstitial> b = new HashMap<>();
    }
}
