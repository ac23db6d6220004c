// Stand-in for the CAS mediation registry: the network adapters by network name, the test (demo) mode
// and the mediation meta data.
package com.cleversolutions.internal

import android.util.Log
import com.cleversolutions.adapters.adcolony.AdColonyAdapter
import com.cleversolutions.adapters.applovin.AppLovinAdapter
import com.cleversolutions.adapters.audiencenet.AudienceNetAdapter
import com.cleversolutions.adapters.awesome.SuperAwesomeAdapter
import com.cleversolutions.adapters.inmobi.InMobiAdapter
import com.cleversolutions.adapters.ironsource.IronSourceAdapter
import com.cleversolutions.adapters.mytarget.MyTargetAdapter
import com.cleversolutions.adapters.unity.UnityAdapter
import com.cleversolutions.adapters.yandex.YandexNetwork
import com.cleversolutions.ads.mediation.MediationNetwork

object p_2 {
    /** The registered networks by network name (the name a provider's `net` gives). */
    @JvmField
    val a: MutableMap<String, MediationNetwork> = LinkedHashMap()

    /** Test (demo) ad mode: null until the first manager, which turns null into false. */
    @JvmField
    var e: Boolean? = null

    /** Mediation meta data such as `AL_gdpr`, given before the first manager. */
    @JvmField
    var d: MutableMap<String, String>? = null

    /** The adapters the app carries; one that cannot be created is left out. */
    private val adapters: List<() -> MediationNetwork> = listOf(
        { AdColonyAdapter() },
        { AppLovinAdapter() },
        { AudienceNetAdapter() },
        { SuperAwesomeAdapter() },
        { InMobiAdapter() },
        { IronSourceAdapter() },
        { MyTargetAdapter() },
        { UnityAdapter() },
        { YandexNetwork() }
    )

    /** Registers every adapter not yet registered, under its network name. */
    @JvmStatic
    fun b() {
        synchronized(a) {
            for (create in adapters) {
                try {
                    val network = create()
                    if (!a.containsKey(network.networkName)) a[network.networkName] = network
                } catch (e: Throwable) {
                    Log.w("CAS", "Adapter not registered: $e")
                }
            }
        }
    }
}
