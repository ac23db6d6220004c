// Stand-in for the CAS styleable holder: the banner container's XML attributes (0 position, 1 size).
package com.cleversolutions.ads.android

import astrology.daily.horoscope.R

object AndroidStyleable {
    @JvmStatic
    val bannerAttrs: IntArray
        get() = R.styleable.CASBannerView
}
