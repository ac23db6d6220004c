/*
 * Connects the mediation layer to the IronSource SDK in demand-only mode, with one banner agent
 * and any number of interstitial and rewarded agents keyed by instance id. initializeSdk registers
 * activity callbacks and applies logging and privacy flags, then posts invoke, which sets the user
 * segment and only then queues InitTask. The interstitial and rewarded agents drive the shared SDK
 * object q0.c_2.a directly under its monitor. The listener overrides at the end route events by
 * instance id to the agent in interstitials or rewardedVideos. reportLoadError turns error codes
 * from all three formats into failure calls.
 */
package com.cleversolutions.adapters.ironsource

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import c.k.e.IronSource as b
import c.k.e.a0
import c.k.e.c0
import c.k.e.l2.f
import c.k.e.m0
import c.k.e.o2.g
import c.k.e.o2.h_2
import c.k.e.p0
import c.k.e.q0
import c.k.e.r0
import c.k.e.s1
import c.k.e.z0
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import com.cleversolutions.ads.android.AndroidAds

/**
 * Only one banner agent can exist per adapter, because createBannerAd throws once banner is set.
 * Interstitial and rewarded agents are keyed by instance id, and those maps are written only on
 * the update thread.
 */
class IronSourceAdapter : MediationNetwork("IronSource"), g, h_2, Application.ActivityLifecycleCallbacks, f,
    Function0<Unit> {

    /**
     * Set by createBannerAd; BannerAd.dispose clears only bannerView and not this field, so a
     * second createBannerAd call on the same adapter throws.
     */
    var banner: BannerAd? = null
    /**
     * Read by the listener overrides: an event whose instance id has no entry, including one that
     * arrives before the posted write in createInterstitialAd has run, is dropped. A second agent
     * with the same id replaces the first.
     */
    val interstitials = mutableMapOf<String, InterstitialAd>()
    /**
     * Same rules as interstitials, filled by createRewardedAd and read by the rewarded listener
     * overrides.
     */
    val rewardedVideos = mutableMapOf<String, RewardedVideoAd>()

    /**
     * Tag and level are ignored, and every message goes to log. This method receives messages only
     * after setLoggingEnabled(true) installs the adapter at sdk.i.c.
     */
    override fun c(tag: c.k.e.l2.d.a?, message: String?, level: Int) {
        log(message)
    }

    // Maps IronSource error codes to load failures
    fun reportLoadError(media: MediationBase?, error: c.k.e.l2.c_2?) {
        // A missing agent means the event has no one to report to.
        if (media == null) return
        // The code is read from error.b and the message from error.a_4. A null error, or one with
        // an unlisted code, falls through to else and passes its message, which is null for a null
        // error. For example, code 527 calls onAdFailedToLoadWithDelay with a delay of 120, and
        // code 600 with 10.
        when (error?.b) {
            1004 -> media.onAdFailedToLoad("Empty Waterfall")
            509, 510, 606, 610 -> media.onAdFailedToLoad("No Fill")
            // The !! holds here because error.b matched a number, so error is not null.
            527, 506 -> media.onAdFailedToLoadWithDelay(error!!.a_4, 120f)
            520 -> media.onAdFailedToLoad("No Internet")
            600 -> media.onAdFailedToLoadWithDelay(error!!.a_4, 10f)
            else -> media.onAdFailedToLoad(error?.a_4)
        }
    }

    override fun createBannerAd(settings: AdSettings): ViewAgent {
        if (banner != null) throw Exception("Already exist")
        // The placement comes from the banner_Placement setting, with an empty string when it is
        // absent.
        val placementName = settings.getString("banner_Placement", "", "")
        val display = AdsCore.instance.getActivity()
        // Before the agent exists, q0.c_2.a.n receives the activity, the app key held in version
        // and an array holding only m0.BANNER.
        q0.c_2.a.n(display, version, false, null, arrayOf(m0.BANNER))
        // also stores the agent in banner before it is returned, which arms the check above.
        return BannerAd(placementName).also { banner = it }
    }

    inner class BannerAd(val placementId: String) : ViewAgent(false, 3), c.k.e.o2.a {
        var bannerView: p0? = null

        override fun getView() = bannerView
        override fun requestAd() {
            // An ad that is already loaded is not reloaded. It is only reported loaded again.
            if (isReady()) {
                postLoaded()
                return
            }
            // Only three sizes map to an a0 value; for example, LEADERBOARD maps to a0.b. Any
            // other size calls notifySizeMismatch and returns with no view created and the
            // previous view untouched.
            val size = resolveSize()
            val bannerSize = if (size == AdSize.BANNER) {
                a0.a
            } else if (size == AdSize.LEADERBOARD) {
                a0.b
            } else if (size == AdSize.MEDIUM_RECTANGLE) {
                a0.c
            } else {
                notifySizeMismatch()
                return
            }

            // The previous view goes to b.F first, inside its own try, so a throw there is logged
            // under the CAS tag and the new load still goes ahead.
            val previous = bannerView
            if (previous != null) {
                try {
                    b.F(previous)
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched IronSource banner destroy previous", e)
                }
            }
            // adSize is assigned only after the size has passed the check above.
            adSize = resolveSize()
            val activity = requireActivity()
            q0.c_2.a.g_2.a(c.k.e.l2.d.a.API, "createBanner()", 1)
            // The current activity is stored at c.k.e.r2.c_2.a().b before p0 is built with it, as
            // InitTask and the other agents also do before their SDK calls.
            c.k.e.r2.c_2.a().b = activity
            val view = p0(activity, bannerSize)
            // The listener is attached and the view stored in bannerView before r is called with
            // the placement, so getView returns the new view and its callbacks reach this agent.
            view.setBannerListener(this)
            detachViewDelayed()
            bannerView = view
            q0.c_2.a.r(view, placementId)
            // super.requestAd runs last, after r has been called.
            super.requestAd()
        }

        override fun onBannerAdLoaded() = postLoaded()

        /**
         * Failures go through reportLoadError with this agent, so banner codes get the same
         * mapping as the other formats.
         */
        override fun onBannerAdLoadFailed(error: c.k.e.l2.c_2) = reportLoadError(this, error)

        override fun onBannerAdClicked() = postClick()

        override fun dispose() {
            // super.dispose runs first. The view is then handed to postTarget and b.F before
            // bannerView is cleared, so a later requestAd builds a fresh view.
            super.dispose()
            bannerView?.let {
                postTarget(it)
                b.F(bannerView)
                bannerView = null
            }
        }
    }

    /**
     * Keeps no load state of its own: instanceId is all it passes to the SDK, and its events
     * arrive through the adapter's interstitial overrides, which find it by instanceId.
     */
    class InterstitialAd(val instanceId: String) : MediationBase() {

        override fun requestAd() {
            val activity = requireActivity()
            val instanceId = instanceId
            val sdk = q0.c_2.a
            val tag = c.k.e.l2.d.a.API
            // The whole load runs while holding the sdk monitor. Every outcome, including an
            // exception, ends in a failure callback or a manager load, so requestAd itself never
            // throws.
            synchronized(sdk) {
                // Checks run in order: flag sdk.A, then flag sdk.y, both failing with code 510
                // through c0.a_4.b, then the init state from z0.c().a().
                sdk.g_2.a(tag, "loadISDemandOnlyInterstitial() instanceId=$instanceId", 1)
                try {
                    if (!sdk.A) {
                        sdk.g_2.a(tag, "initISDemandOnly() must be called before loadISDemandOnlyInterstitial()", 3)
                        c0.a_4.b(
                            instanceId,
                            c.k.e.l2.c_2(510, "initISDemandOnly() must be called before loadISDemandOnlyInterstitial()")
                        )
                    } else if (!sdk.y) {
                        sdk.g_2.a(tag, "Interstitial was initialized in mediation mode. Use loadInterstitial instead", 3)
                        c0.a_4.b(
                            instanceId,
                            c.k.e.l2.c_2(510, "Interstitial was initialized in mediation mode. Use loadInterstitial instead")
                        )
                    } else {
                        // The activity is stored only once both flags pass.
                        c.k.e.r2.c_2.a().b = activity
                        val initState = z0.c().a()
                        // INIT_FAILED fails at once. INIT_IN_PROGRESS also fails when z0.c().e()
                        // is true; otherwise the id is added to sdk.O under that set's own lock,
                        // and no callback is made yet.
                        if (initState == z0.c_2.INIT_FAILED) {
                            sdk.g_2.a(tag, "init() had failed", 3)
                            c0.a_4.b(instanceId, b.o("init() had failed", "Interstitial"))
                        } else if (initState == z0.c_2.INIT_IN_PROGRESS) {
                            if (z0.c().e()) {
                                sdk.g_2.a(tag, "init() had failed", 3)
                                c0.a_4.b(instanceId, b.o("init() had failed", "Interstitial"))
                            } else {
                                synchronized(sdk.O) {
                                    sdk.O.add(instanceId)
                                }
                            }
                        } else {
                            // Queue the instance while the demand-only manager is missing
                            val manager = synchronized(sdk.O) {
                                // Reading sdk.Q and queueing the id happen under the same sdk.O
                                // lock, so the id is either queued or handed to the manager, never
                                // both. The nesting here is sdk, then sdk.O.
                                val current = sdk.Q
                                if (current == null) sdk.O.add(instanceId)
                                current
                            }
                            if (manager != null) {
                                // A manager alone is not enough: sdk.l?.c_4?.b must be non-null,
                                // or the load fails through c0.a_4.b with a message built by b.o.
                                val configurations = sdk.l?.c_4
                                if (configurations?.b != null) {
                                    manager.a(instanceId, null, false)
                                } else {
                                    sdk.g_2.a(tag, "No interstitial configurations found", 3)
                                    c0.a_4.b(
                                        instanceId,
                                        b.o("the server response does not contain interstitial data", "Interstitial")
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable, including an Error, is logged and turned into a 510 failure
                    // carrying e.message, which may be null.
                    sdk.g_2.b(tag, "loadDemandOnlyInterstitial", e)
                    c0.a_4.b(instanceId, c.k.e.l2.c_2(510, e.message))
                }
            }
        }

        override fun onShow() {
            // A context that is not an Activity leaves the stored activity as it was.
            val activity = context as? Activity
            if (activity != null) c.k.e.r2.c_2.a().b = activity
            val instanceId = instanceId
            val sdk = q0.c_2.a
            val tag = c.k.e.l2.d.a.API
            // Unlike RewardedVideoAd.onShow, this runs without holding the sdk monitor and catches
            // only Exception.
            sdk.g_2.a(tag, "showISDemandOnlyInterstitial() instanceId=$instanceId", 1)
            try {
                // When sdk.y is false, the call is only logged and nothing is reported through
                // c0.a_4.c.
                if (!sdk.y) {
                    sdk.g_2.a(tag, "Interstitial was initialized in mediation mode. Use showInterstitial instead", 3)
                } else {
                    val manager = sdk.Q
                    if (manager == null) {
                        sdk.g_2.a(tag, "Interstitial video was not initiated", 3)
                        // A missing manager reports code 508 through c0.a_4.c; a present one
                        // receives manager.h(instanceId).
                        c0.a_4.c(instanceId, c.k.e.l2.c_2(508, "Interstitial video was not initiated"))
                    } else {
                        manager.h(instanceId)
                    }
                }
            } catch (e: Exception) {
                // Any exception is reported with a fixed message from b.o instead of e.message.
                sdk.g_2.b(tag, "showISDemandOnlyInterstitial", e)
                c0.a_4.c(
                    instanceId,
                    b.o(
                        "showISDemandOnlyInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                        "Interstitial"
                    )
                )
            }
        }

        override fun checkReady(): Boolean {
            // Asks the SDK only when the base class already counts the ad ready and the call is on
            // the update thread; otherwise it returns false without touching the SDK.
            if (isReady() && HandlerUtils.isUpdateThread) {
                val instanceId = instanceId
                val sdk = q0.c_2.a
                // Under the sdk monitor, no manager gives false. An id missing from manager.a_4
                // calls manager.f(2500, id) and gives false. A known id asks
                // smash.a_4.isInterstitialReady(smash.c_4): true calls manager.g(2211, ...), and
                // false calls manager.g(2212, ...).
                val available = synchronized(sdk) {
                    val manager = sdk.Q
                    if (manager != null) {
                        if (!manager.a_4.containsKey(instanceId)) {
                            manager.f(2500, instanceId)
                            false
                        } else {
                            // The !! follows from the containsKey check just above, made under the
                            // same monitor.
                            val smash = manager.a_4[instanceId]!!
                            if (smash.a_4.isInterstitialReady(smash.c_4)) {
                                manager.g(2211, smash, null)
                                true
                            } else {
                                manager.g(2212, smash, null)
                                false
                            }
                        }
                    } else {
                        false
                    }
                }
                if (available) return true
            }
            return false
        }

    }

    override fun createInterstitialAd(settings: AdSettings): MediationBase {
        // The id comes from the inter_Id setting, with "0" passed as the default.
        val ad = InterstitialAd(settings.getString("inter_Id", "0", null))
        // The map write is posted rather than done here, so the returned agent is usable at once
        // but is not yet reachable by instance id.
        HandlerUtils.postDelayed(0L) {
            interstitials[ad.instanceId] = ad
        }
        return ad
    }

    /**
     * Mirrors InterstitialAd with the rewarded counterparts: flags sdk.z and sdk.x_2, pending set
     * sdk.P, manager sdk.R, configuration sdk.l?.c_4?.a and failure reports through s1.a_4.
     */
    class RewardedVideoAd(val instanceId: String) : MediationBase() {

        override fun requestAd() {
            val activity = requireActivity()
            val instanceId = instanceId
            val sdk = q0.c_2.a
            val tag = c.k.e.l2.d.a.API
            synchronized(sdk) {
                sdk.g_2.a(tag, "loadISDemandOnlyRewardedVideo() instanceId=$instanceId", 1)
                try {
                    // The flag failures here use code 508 rather than the 510 of the interstitial
                    // checks; an exception still gives 510.
                    if (!sdk.z) {
                        sdk.g_2.a(tag, "initISDemandOnly() must be called before loadISDemandOnlyRewardedVideo()", 3)
                        s1.a_4.b(
                            instanceId,
                            c.k.e.l2.c_2(508, "initISDemandOnly() must be called before loadISDemandOnlyRewardedVideo()")
                        )
                    } else if (!sdk.x_2) {
                        sdk.g_2.a(tag, "Rewarded video was initialized in mediation mode", 3)
                        s1.a_4.b(instanceId, c.k.e.l2.c_2(508, "Rewarded video was initialized in mediation mode"))
                    } else {
                        c.k.e.r2.c_2.a().b = activity
                        val initState = z0.c().a()
                        // INIT_FAILED and a failing in-progress init report through s1.a_4.b; an
                        // init still in progress only queues the id in sdk.P.
                        if (initState == z0.c_2.INIT_FAILED) {
                            sdk.g_2.a(tag, "init() had failed", 3)
                            s1.a_4.b(instanceId, b.o("init() had failed", "Rewarded Video"))
                        } else if (initState == z0.c_2.INIT_IN_PROGRESS) {
                            if (z0.c().e()) {
                                sdk.g_2.a(tag, "init() had failed", 3)
                                s1.a_4.b(instanceId, b.o("init() had failed", "Rewarded Video"))
                            } else {
                                synchronized(sdk.P) {
                                    sdk.P.add(instanceId)
                                }
                            }
                        } else {
                            // Queue the instance while the demand-only manager is missing
                            val manager = synchronized(sdk.P) {
                                // Same rule as the interstitial path: under the sdk.P lock, a
                                // missing sdk.R queues the id, and a present one is returned and
                                // used outside that lock.
                                val current = sdk.R
                                if (current == null) sdk.P.add(instanceId)
                                current
                            }
                            if (manager != null) {
                                val configurations = sdk.l?.c_4
                                // The rewarded path tests configurations.a, where the interstitial
                                // path tests configurations.b.
                                if (configurations?.a != null) {
                                    manager.a(instanceId, null, false)
                                } else {
                                    sdk.g_2.a(tag, "No rewarded video configurations found", 3)
                                    s1.a_4.b(
                                        instanceId,
                                        b.o("the server response does not contain rewarded video data", "Rewarded Video")
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    sdk.g_2.b(tag, "loadISDemandOnlyRewardedVideo", e)
                    s1.a_4.b(instanceId, c.k.e.l2.c_2(510, e.message))
                }
            }
        }

        override fun onShow() {
            val activity = context as? Activity
            if (activity != null) c.k.e.r2.c_2.a().b = activity
            val instanceId = instanceId
            val sdk = q0.c_2.a
            val tag = c.k.e.l2.d.a.API
            // Unlike the interstitial show, this one holds the sdk monitor and reports the sdk.x_2
            // case as a 508 failure through s1.a_4.c.
            synchronized(sdk) {
                sdk.g_2.a(tag, "showISDemandOnlyRewardedVideo() instanceId=$instanceId", 1)
                try {
                    if (!sdk.x_2) {
                        sdk.g_2.a(tag, "Rewarded video was initialized in mediation mode. Use showRewardedVideo instead", 3)
                        s1.a_4.c(
                            instanceId,
                            c.k.e.l2.c_2(508, "Rewarded video was initialized in mediation mode. Use showRewardedVideo instead")
                        )
                    } else {
                        val manager = sdk.R
                        if (manager == null) {
                            sdk.g_2.a(tag, "Rewarded video was not initiated", 3)
                            s1.a_4.c(instanceId, c.k.e.l2.c_2(508, "Rewarded video was not initiated"))
                        } else {
                            manager.h(instanceId)
                        }
                    }
                } catch (e: Exception) {
                    sdk.g_2.b(tag, "showISDemandOnlyRewardedVideo", e)
                    // Exceptions keep their own message here, with code 510.
                    s1.a_4.c(instanceId, c.k.e.l2.c_2(510, e.message))
                }
            }
        }

        override fun checkReady(): Boolean {
            // Same checks as InterstitialAd.checkReady, with code 1500 for an unknown id and 1210
            // or 1211 after isRewardedVideoAvailable returns true or false.
            if (isReady() && HandlerUtils.isUpdateThread) {
                val instanceId = instanceId
                val sdk = q0.c_2.a
                val available = synchronized(sdk) {
                    val manager = sdk.R
                    if (manager != null) {
                        if (!manager.a_4.containsKey(instanceId)) {
                            manager.f(1500, instanceId)
                            false
                        } else {
                            val smash = manager.a_4[instanceId]!!
                            if (smash.a_4.isRewardedVideoAvailable(smash.c_4)) {
                                manager.g(1210, smash, null)
                                true
                            } else {
                                manager.g(1211, smash, null)
                                false
                            }
                        }
                    } else {
                        false
                    }
                }
                if (available) return true
            }
            return false
        }
    }

    override fun createRewardedAd(settings: AdSettings): MediationBase {
        // Built from the reward_Id setting and registered in rewardedVideos by the same kind of
        // posted write as createInterstitialAd.
        val ad = RewardedVideoAd(settings.getString("reward_Id", "0", null))
        HandlerUtils.postDelayed(0L) {
            rewardedVideos[ad.instanceId] = ad
        }
        return ad
    }

    override fun configureLoadingMode(settings: AdSettings) {
        // Sets loading mode 2 as the default, and copies the appId setting into version only while
        // version is empty, so a key already set is kept.
        settings.setLoadingModeDefault(2)
        if (version.isEmpty()) {
            setAppID(settings.getString("appId", "YOUR_IRONSOURCE_APP_KEY", ""))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            // Activities whose localClassName starts with com.ironsource.sdk. are skipped, and
            // every other resume goes to b.o1. Any throwable is logged under CAS, so it never
            // escapes into the app's lifecycle.
            if (!activity.localClassName.startsWith("com.ironsource.sdk."))
                b.o1(activity)
        } catch (ex: Throwable) {
            Log.e("CAS", "Catched IronSource", ex)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            if (!activity.localClassName.startsWith("com.ironsource.sdk."))
                // Same filter and error handling as onActivityResumed, with pauses going to b.n1.
                b.n1(activity)
        } catch (ex: Throwable) {
            Log.e("CAS", "Catched IronSource", ex)
        }
    }

    /**
     * The other lifecycle callbacks are part of the interface and do nothing here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Runs on the update thread, posted by initializeSdk. The segment has to be in place before
     * InitTask starts the SDK, which is why InitTask is queued only at the end.
     */
    override fun invoke() {
        try {
            // User targeting passed to the IronSource segment
            val targeting = AndroidAds.targetingOptions
            // needSegment starts true and is recomputed only when no gender is set. Age 30 with
            // gender 0 keeps it true; age 0 with gender 0 makes it false and leaves sdk.v alone.
            val segment = r0()
            var needSegment = true
            val age = targeting.age
            // Age 0 means unset. A nonzero age outside 1..199, such as 250, is logged and not
            // stored, yet it still makes needSegment true, so a segment without an age can be
            // assigned.
            if (age != 0) {
                if (age in 1..199) segment.a_4 = age
                else c.k.e.l2.e.d().a(
                    c.k.e.l2.d.a.INTERNAL,
                    "setAge( $age ) age must be between 1-199", 2
                )
            }
            val gender = targeting.gender
            // Gender 1 sets male and 2 sets female; any other value leaves the segment without a
            // gender.
            if (gender == 1) {
                segment.b("male")
            } else if (gender == 2) {
                segment.b("female")
            } else {
                needSegment = age != 0
            }
            if (needSegment) {
                val sdk = q0.c_2.a
                // The segment is assigned only while init is neither in progress nor done;
                // otherwise it is logged and dropped.
                if (z0.c().a() != z0.c_2.INIT_IN_PROGRESS && z0.c().a() != z0.c_2.INITIATED) {
                    sdk.v = segment
                } else {
                    c.k.e.l2.e.d().a(
                        c.k.e.l2.d.a.API,
                        "Segments must be set prior to Init. Setting a segment after the init will be ignored", 0
                    )
                }
            }
        } catch (ex: Throwable) {
            // A failure is logged, and init still proceeds without a segment.
            Log.e("CAS", "Set Segment failed: $ex")
        }
        // This is outside the try, so InitTask is queued on the main thread whatever happened to
        // the segment.
        HandlerUtils.runOnMain(InitTask(this), 0L)
    }

    override fun initializeSdk() {
        // initializeSdk fails straight away with "Empty App ID" while version is still empty. version
        // is also the key that InitTask passes to the SDK.
        if (version.isEmpty()) {
            onInitialized(false, "Empty App ID")
            return
        }

        // Begin Init SDK
        AdsCore.instance.getActivity().application
            .registerActivityLifecycleCallbacks(this)

        // Callbacks are registered on the application of the current activity before any SDK
        // setup, so resumes and pauses reach b.o1 and b.n1 from here on.
        val consent = AndroidAds.settings
        // Logging follows DebugFlags.debugMode.
        setLoggingEnabled(DebugFlags.debugMode)

        // The adapter is stored in c0.a_4.b and s1.a_4.b, the objects through which the
        // interstitial and rewarded agents report failures, before invoke or InitTask can run.
        c0.a_4.b = this
        s1.a_4.b = this

        // When the IS_ccpa meta-data is present, "0" means do_not_sell=false and any other value
        // means true. Otherwise a CCPA status of 0 leaves the SDK unset, 1 (opted out of sale)
        // means true and other values false.
        val doNotSell = getMetaData("IS_ccpa")
        if (doNotSell != null) b.I1(
            "do_not_sell",
            if (doNotSell == "0") "false" else "true"
        ) else consent.getCcpaStatus().let {
            if (it != 0) b.I1("do_not_sell", if (it == 1) "true" else "false")
        }

        // IS_gdpr meta-data equal to "1" passes true to b.F1, and any other value passes false.
        // Without it, a consent flag of 0 leaves b.F1 uncalled, 1 passes true and other values
        // pass false.
        val gdpr = getMetaData("IS_gdpr")
        if (gdpr != null) b.F1(gdpr == "1") else consent.getConsentFlag().let {
            if (it != 0) b.F1(it == 1)
        }

        // Posting this runs invoke with zero delay, so the segment setup and InitTask come after
        // every flag above has been applied.
        HandlerUtils.postDelayed(0L, this)
    }

    override fun setLoggingEnabled(enable: Boolean) {
        val tag = c.k.e.l2.d.a.API
        c.k.e.l2.e.d().a(
            tag,
            "setAdaptersDebug : $enable", 1
        )
        // Under the c.k.e.d.b_3 lock, adapterManager.g takes the new value and h is called on each
        // adapter in c_4.values, so adapters already present see the change.
        val adapterManager = c.k.e.d.a_4
        synchronized(c.k.e.d.b_3) {
            adapterManager.g = enable
            for (networkAdapter in adapterManager.c_4.values) {
                adapterManager.h(networkAdapter)
            }
        }
        // Only enabling installs this adapter at sdk.i.c; disabling leaves whatever is there in
        // place.
        if (enable) {
            val sdk = q0.c_2.a
            sdk.i.c = this
            sdk.g_2.a(
                tag,
                "setLogListener(LogListener:" + IronSourceAdapter::class.java.simpleName + ")",
                1
            )
        }
    }

    // Other names this adapter uses for MediationNetwork's members.

    fun setAppID(appId: String) {
        version = appId
    }

    /**
     * A null message is logged as an empty string.
     */
    fun log(message: String?) = logInternal(message ?: "")

    fun getMetaData(key: String): String? = getConfigValue(key)

    fun onInitialized(success: Boolean, message: String) = postInitResult(success, message)

    /** InitTask started the demand-only init; its state tells how it ended (a timeout covers the rest). */
    fun onInitStarted() {
        // Only INITIATED and INIT_FAILED post a result here; any other state just logs.
        when (z0.c().a()) {
            z0.c_2.INITIATED -> onInitialized(true, "")
            z0.c_2.INIT_FAILED -> onInitialized(false, "Init failed")
            else -> logInternal("Init in progress")
        }
    }

    // The demand-only listeners: the SDK reports each instance's events here, for its agent.

    override fun onInterstitialAdReady(instanceId: String) {
        // Each override finds the agent by instance id and does nothing when the id is unknown.
        interstitials[instanceId]?.postLoaded()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: c.k.e.l2.c_2) {
        reportLoadError(interstitials[instanceId], error)
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        interstitials[instanceId]?.postShown()
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        interstitials[instanceId]?.postClosed()
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: c.k.e.l2.c_2) {
        // A null error message becomes "Show failed", posted with no delay.
        interstitials[instanceId]?.postShowError(error.a_4 ?: "Show failed", 0L)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        interstitials[instanceId]?.postClick()
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        rewardedVideos[instanceId]?.postLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: c.k.e.l2.c_2) {
        reportLoadError(rewardedVideos[instanceId], error)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        rewardedVideos[instanceId]?.postShown()
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        rewardedVideos[instanceId]?.postClosed()
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: c.k.e.l2.c_2) {
        // Same fallback message and zero delay as the interstitial show failure.
        rewardedVideos[instanceId]?.postShowError(error.a_4 ?: "Show failed", 0L)
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        rewardedVideos[instanceId]?.postClick()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        // Only the rewarded format reports completion, through postCompleted.
        rewardedVideos[instanceId]?.postCompleted()
    }
}
