/*
 * Checks the ad mediation that MainActivity builds, reaching into the SDK's internal classes from
 * inside its package. Settings come either bundled with the app or from the "CASdata" entry in the
 * SDK's prefs file, whose "adsremotelasttime0" stamp decides whether they are still current. The
 * tests check the rewarded waterfall's network order and that, with no fill anywhere, every agent
 * ends on a "No..." status and showing an ad fails. They also check that a cached stamp is kept
 * within the hour and rewritten after it. Inits and loads run on other threads, so runAds
 * alternates looper time with real sleeps.
 */
package com.cleversolutions.ads.mediation

import android.content.Context
import astrology.daily.horoscope.AppTest
import com.cleversolutions.adapters.applovin.AppLovinAdapter
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.a
import com.cleversolutions.ads.e
import com.cleversolutions.internal.InternalPrefs
import com.cleversolutions.internal.MediationInfoData
import com.cleversolutions.internal.p_2
import com.cleversolutions.internal.w
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainActivity builds the mediation manager; the networks start; rewarded ads load. */
@RunWith(RobolectricTestRunner::class)
class MediationTest {
    /**
     * Read from the application each time, so every access sees what the SDK last wrote to its
     * private prefs file.
     */
    private val casPrefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(InternalPrefs.FILE, Context.MODE_PRIVATE)

    /** Moves the clock on (up to a minute) until [done]; ad inits and loads run on CAS's threads. */
    private fun runAds(done: () -> Boolean) {
        // At most 60 rounds, each idling one unit and sleeping 30 ms of real time so other threads
        // progress; when done never holds it simply returns and leaves the assertions to fail.
        for (second in 0 until 60) {
            if (done()) return
            AppTest.idle(1)
            Thread.sleep(30)
        }
    }

    private fun cacheSettings(minutesAgo: Long) {
        // The Rewarded entry lists indexes into providers: [2,0] picks Yandex then Unity and
        // leaves myTarget out, which is the order checked in the fresh-cache test.
        val settings = """{"providers":[{"net":"Unity","settings":{"GameID":"g"}},
            {"net":"myTarget","settings":{"reward_SlotID":1}},{"net":"Yandex","settings":{"reward_id":"b"}}],
            "Rewarded":[2,0],"REcpm":[3.0,1.0]}"""
        // The stamp is stored as a string of milliseconds; 59 minutes ago is now minus 3,540,000.
        val time = System.currentTimeMillis() - minutesAgo * 60_000
        casPrefs.edit().putString("CASdata", settings).putString("adsremotelasttime0", "$time").commit()
    }

    @Test
    fun theBundledSettingsStartEveryNetworkAndRewardedAdsLoadWithoutFill() {
        AppTest.onboarded()
        val activity = AppTest.launchMain().get()
        val manager = w.b!!
        assertEquals(activity.packageName, manager.k)
        val rewarded = manager.getWaterfall(AdType.Rewarded)!!
        // The order the bundled settings give the rewarded waterfall.
        val networks = listOf("AdColony", "AppLovin", "Facebook", "SuperAwesome", "InMobi", "IronSource", "myTarget", "Unity", "Yandex")
        assertEquals(networks, rewarded.infos.map { it.net })
        runAds { rewarded.agents.all { it?.statusMessage?.startsWith("No") == true } }
        // Every network's state must equal 0 once the agents have settled.
        assertTrue(networks.all { p_2.a.getValue(it).state == 0 })
        assertTrue(rewarded.agents.all { it!!.statusMessage!!.startsWith("No") && !it.isReady() })
        // The bundled settings were written to the "CASdata" cache during startup.
        assertTrue(casPrefs.getString("CASdata", "")!!.contains("Yandex"))

        var failure: String? = null
        // Only the callback's a(message) override records anything; it keeps the failure text so
        // the wait below can end.
        manager.showRewardedAd(activity, object : a {
            override fun c(ad: e) = Unit
            override fun a(message: String) { failure = message }
            override fun b() = Unit
            override fun onComplete() = Unit
            override fun onClosed() = Unit
        })
        runAds { failure != null }
        // With nothing loaded, showing ends in the message "No Fill".
        assertEquals("No Fill", failure)
    }

    @Test
    fun settingsCachedWithinTheHourBuildTheWaterfall() {
        cacheSettings(minutesAgo = 59)
        val stamp = casPrefs.getString("adsremotelasttime0", null)
        AppTest.launchMain()
        assertEquals(listOf("Yandex", "Unity"), w.b!!.getWaterfall(AdType.Rewarded)!!.infos.map { it.net })
        assertEquals(stamp, casPrefs.getString("adsremotelasttime0", null)) // current: kept
    }

    @Test
    fun settingsCachedOverAnHourAgoAreStale() {
        cacheSettings(minutesAgo = 61)
        val stamp = casPrefs.getString("adsremotelasttime0", null)
        AppTest.launchMain()
        assertNotEquals(stamp, casPrefs.getString("adsremotelasttime0", null)) // stale: cached anew
    }

    @Test
    fun aNetworkWithoutItsKeyFailsToInitialize() {
        val network = AppLovinAdapter()
        // AppLovin gets empty settings "{}", so no SDK key is present.
        network.configureLoadingMode(MediationInfoData("AppLovin", "", "{}"))
        network.beginInit()
        AppTest.idle()
        // The failed init leaves state 5 and the message "SDK Key Not found".
        assertEquals(5, network.state)
        assertEquals("SDK Key Not found", network.errorMessage)
    }
}
