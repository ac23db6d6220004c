package com.tl.astrology

import analytics.core.Analytics
import android.app.Application
import androidx.work.Configuration
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.FirstLaunchTask
import app.analytics.factory.AppPropertiesTask
import app.data.UserRepository
import app.di.ComponentHolder
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.AppModule
import app.startup.FailureLogListener
import app.startup.FetchConfigListener
import app.startup.PushTokenListener
import app.ui.appsflyer.AppsFlyerManager
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * The Application: builds the DI graph and runs the start-up work nothing else starts. It is also
 * WorkManager's configuration provider, so WorkManager starts on demand (there is no manifest
 * merger to add its initializer). Open, so a test can start it on a device it sets up first.
 */
open class BaseApplication : Application(), Configuration.Provider {

    lateinit var appComponent: AppComponent

    // Set by AppComponent.injectBaseApplication (the names AppComponent2 assigns).
    lateinit var preferences: AnalyticsHelper
    lateinit var appsFlyerManager: AppsFlyerManager
    lateinit var dispatcher: Analytics
    lateinit var settingsStore: UserRepository

    /** The analytics the start-up listeners set user properties through. */
    fun getAnalytics(): AnalyticsHelper = preferences

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // What Firebase's manifest provider would do: the Firebase stand-ins read the context here.
        FirebaseApp.initializeApp(this)

        val component = AppComponent2(AppComponent2.Builder().apply {
            appModule = AppModule(this@BaseApplication)
        })
        appComponent = component
        ComponentHolder.appComponent = component
        component.injectBaseApplication(this)
        // First-start records, install referrer and the attribution request (analytics.core).
        dispatcher.init()

        preferences.scheduleOnBackground(FirstLaunchTask(preferences))
        preferences.scheduleOnBackground(AppPropertiesTask(preferences))

        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnSuccessListener(FetchConfigListener(this))
            .addOnFailureListener(FailureLogListener.INSTANCE)

        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(PushTokenListener(this))
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().build()

    companion object {
        /** True once a rewarded ad unlocked the horoscope in this process. */
        var initialized: Boolean = false
    }
}
