// Stand-in for the Unity Ads SDK: SDK init, ad loads and shows by placement. Init with a game id
// succeeds; no ad server is reached, so a load ends in NO_FILL. Results arrive on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> READY = Collections.synchronizedSet(new HashSet<>());

    private static volatile boolean initialized;
    private static boolean debugMode;
    private static boolean testMode;
    private static String gameId;

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static boolean isSupported() {
        return true;
    }

    /** The SDK lives in the app's process: a new application (a new test's) has it uninitialized. */
    public static boolean isInitialized() {
        return initialized && initializedIn == currentApplication();
    }

    private static Object initializedIn;

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad,
                                  IUnityAdsInitializationListener listener) {
        // The context and enablePerPlacementLoad are ignored here, though the real SDK starts from
        // the given context.
        if (gameId == null || gameId.isEmpty()) {
            if (listener != null) MAIN.post(() -> listener.onInitializationFailed(
                    UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty"));
            return;
        }
        UnityAds.gameId = gameId;
        UnityAds.testMode = testMode;
        initialized = true;
        initializedIn = currentApplication();
        if (listener != null) MAIN.post(listener::onInitializationComplete);
    }

    public static boolean isReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        READY.remove(placementId);
        if (listener == null) return;
        if (!initialized) {
            MAIN.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                    "Unity Ads is not initialized"));
        } else {
            MAIN.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill"));
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // With no listener this returns at once and shows nothing, whereas the real SDK also shows
        // an ad when no listener is given.
        if (listener == null) return;
        // Nothing in this stub ever adds to READY, so every show ends in NOT_READY.
        if (!READY.remove(placementId)) {
            MAIN.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                    "Placement " + placementId + " is not ready"));
            return;
        }
        MAIN.post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
