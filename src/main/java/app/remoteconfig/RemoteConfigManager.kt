package app.remoteconfig

import astrology.daily.horoscope.R
import c.j.d.z.f
import c.j.d.z.g
import c.j.d.z.l_2
import com.google.android.gms.tasks.Tasks

/**
 * All setup runs in the constructor, so every new instance repeats the defaults, settings and
 * fetch calls.
 */
class RemoteConfigManager {

    val remoteConfig: g
    init {
        remoteConfig = g.b()
        remoteConfig.d(R.xml.remote_config_defaults).addOnCompleteListener(DefaultsCompleteListener.INSTANCE)
        val settingsBuilder = l_2.b()
        settingsBuilder.a(3600L)
        val configSettings: l_2 = l_2(settingsBuilder, null)
        Tasks.call(remoteConfig.c_4, f(remoteConfig, configSettings))
        remoteConfig.a().addOnCompleteListener(FetchCompleteListener.INSTANCE)
    }
}
