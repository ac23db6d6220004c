// Stand-in for the CAS banner timing: how many seconds a banner shows before it is refreshed.
package com.cleversolutions.ads.android.timing

import com.cleversolutions.ads.android.a

object TimeProvider {
    fun currentTime(): Int = a.a.bannerRefreshInterval
}
