// Stand-in for the AppLovin SDK: one SDK instance per SDK key; init reports success on the main
// thread, and its ad service answers no fill.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {
    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String sdkKey;
    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AppLovinAdService();
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
        this.sdkKey = sdkKey;
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey, settings);
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** Initializes the SDK of the key in the manifest meta-data "applovin.sdk.key", if there is one. */
    public static void initializeSdk(Context context) {
        String key = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) key = meta.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AppLovinSdk", "Package not found", e);
        }
        if (key == null || key.isEmpty()) {
            Log.w("AppLovinSdk", "No SDK key in the manifest meta-data applovin.sdk.key");
            return;
        }
        getInstance(key, new AppLovinSdkSettings(context), context).initializeSdk((SdkInitializationListener) null);
    }

    /**
     * Only marks the instance initialized and, given a listener, posts a configuration holding
     * just the key; unlike AppLovin's SDK, it fetches nothing from a server before reporting.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration(sdkKey);
            MAIN.post(() -> listener.onSdkInitialized(configuration));
        }
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }
}
