/*
 * Configures the shared FirebaseRemoteConfig on construction. It registers XML defaults, sets
 * fetch settings and starts a fetch-and-activate, each call asynchronous with its own listener.
 */
package app.remoteconfig

import astrology.daily.horoscope.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager {

    val remoteConfig: FirebaseRemoteConfig
    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(DefaultsCompleteListener.INSTANCE)
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // 3600 seconds: a fetch within one hour of the last one reuses cached values instead of
        // contacting the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val configSettings: FirebaseRemoteConfigSettings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate().addOnCompleteListener(FetchCompleteListener.INSTANCE)
    }
}
