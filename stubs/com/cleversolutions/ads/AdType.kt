// Stand-in for the CAS AdType: the ad format one waterfall serves; flags as the manager takes them.
package com.cleversolutions.ads

enum class AdType(val flag: Int) {
    Banner(1), Interstitial(2), Rewarded(4)
}
