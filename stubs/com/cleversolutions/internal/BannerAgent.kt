// Stand-in for the CAS banner waterfall: an InternalAgent whose agents show in the attached banner
// container at the resolved size.
package com.cleversolutions.internal

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType

class BannerAgent(manager: q_2, infos: Array<MediationInfoData>, ecpm: FloatArray) :
    InternalAgent(AdType.Banner, manager, infos, ecpm) {

    @Volatile
    var resolvedSize: AdSize = AdSize.BANNER

    override val containerHolder: BannerController get() = manager.bannerController
}
