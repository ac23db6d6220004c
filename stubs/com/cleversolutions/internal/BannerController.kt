// Stand-in for the CAS banner controller: the banner container a manager shows its banner in.
package com.cleversolutions.internal

import android.content.Context
import android.view.ViewGroup
import com.cleversolutions.ads.AdSize
import java.lang.ref.WeakReference

class BannerController(private val owner: BannerAdManager) {
    var contextRef: WeakReference<Context>? = null
    var size: AdSize = AdSize.BANNER
    private var containerRef: WeakReference<ViewGroup>? = null

    fun container(): Any? = containerRef?.get()

    /** Takes the view as the container and shows the first ready banner in it. */
    fun attach(view: InternalBannerLogic) {
        containerRef = WeakReference(view)
        owner.closed.set(false)
        val agent = owner.bannerAgent ?: return
        agent.contextRef = contextRef
        agent.show(null, null)
    }

    fun detach() {
        containerRef = null
    }
}
