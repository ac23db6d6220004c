// Stand-in for the CAS core (AdsCore): the context service the adapters ask for the application and
// the top activity, and the registry of mediation managers by id.
package com.cleversolutions.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;

import com.cleversolutions.basement.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class w implements Application.ActivityLifecycleCallbacks {

    /** The core of this process. */
    public static final w f_3 = new w();

    /** The global manager, the one built last. */
    public static q_2 b;

    /** Every manager built, by manager id. */
    public static final Map<String, WeakReference<q_2>> c = new HashMap<>();

    private Application application;
    private WeakReference<Activity> activity;

    /**
     * Attaches the core to the application once: activity tracking and the network checker. A
     * process has one application; another one (a new test's) starts the core of a new process:
     * no managers, no registered networks, no test mode or meta data yet.
     */
    public synchronized void c(Application app) {
        if (application == app) return;
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            activity = null;
            b = null;
            c.clear();
            p_2.a.clear();
            p_2.e = null;
            p_2.d = null;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
        HandlerUtils.INSTANCE.initNetworkChecker(app);
    }

    public Context getContextOrNull() {
        return application;
    }

    public Context getContext() {
        Application app = application;
        if (app == null) throw new IllegalStateException("CAS is not initialized with an Application");
        return app;
    }

    public Activity getActivityOrNull() {
        WeakReference<Activity> ref = activity;
        Activity current = ref == null ? null : ref.get();
        return current == null || current.isFinishing() ? null : current;
    }

    /** The top activity; throws ActivityNotFoundException while there is none, as network init expects. */
    public Activity getActivity() {
        Activity current = getActivityOrNull();
        if (current == null) throw new ActivityNotFoundException("No activity is started");
        return current;
    }

    @Override
    public void onActivityStarted(Activity act) {
        activity = new WeakReference<>(act);
    }

    @Override
    public void onActivityResumed(Activity act) {
        activity = new WeakReference<>(act);
    }

    @Override
    public void onActivityDestroyed(Activity act) {
        WeakReference<Activity> ref = activity;
        if (ref != null && ref.get() == act) activity = null;
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity act) {
    }

    @Override
    public void onActivityStopped(Activity act) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) {
    }
}
