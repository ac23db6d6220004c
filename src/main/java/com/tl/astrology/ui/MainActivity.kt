/*
 * Hosts the app's main screen and implements ScreenHost and ScreenRouter: each navigation override
 * starts the sign info, compatibility result or SubscribeActivity screen with extras and a
 * slide-in animation. onCreate injects dependencies first, because amplitudeHelper and billingRepo
 * are lateinit, then sets up the toolbar, handles push extras and prepares ad settings. For ads it
 * first checks whether it runs in the main process. If not, it initializes each entry of p_2.a and
 * assigns a "SecondProcess" q_2 to w.b; if so, it builds a q_2 for the package name from demo,
 * cached or bundled JSON settings. Branch sessions start in onStart and are re-initialized in
 * onNewIntent, onStop schedules user-properties work, and onDestroy ends the billing connection.
 */
package com.tl.astrology.ui

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import astrology.daily.horoscope.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.AdsSettingsImpl
import com.cleversolutions.internal.MediationInfoData
import com.cleversolutions.internal.g
import com.cleversolutions.internal.j_2
import com.cleversolutions.internal.p_2
import com.cleversolutions.internal.q_2
import com.cleversolutions.internal.w
import com.tl.astrology.BaseApplication
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.UserPropertiesTask
import app.update.UpdateSuccessListener
import app.navigation.Screen
import app.navigation.ScreenHost
import app.navigation.ScreenRouter
import app.navigation.StarsListener
import app.billing.BillingRepository
import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity
import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoActivity
import com.tl.astrology.ui.subscribe.SubscribeActivity
import app.base.BaseFragment
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Главный экран приложения.
 *
 * 1) устанавливает тулбар и обрабатывает нажатие backButton
 *
 * 2) открывает экраны знака, результата совместимости и подписки (SubscribeActivity)
 *
 * 3) обрабатывает открытие из пушей, инициализирует рекламу CAS и проверяет обновления
 */
class MainActivity : AppCompatActivity(), ScreenHost, ScreenRouter {

    @JvmField val updateRequestCode = 2310 // для проверяет апдейта
    private companion object {
        /**
         * Used as the exit animation in restart(); a 0 resource id means no animation for that
         * side.
         */
        const val DEFAULT_VALUE = 0
    }

    // Переход на страницу знака
    override fun openSignInfo(signId: Int) {
        val intent = Intent(this, SignInfoActivity::class.java)
        // The sign id is passed as an Int extra under the key "signId", so the receiving side must
        // read that same key.
        intent.putExtra("signId", signId)
        startActivity(intent)
        // переход
        overridePendingTransition(R.anim.slide_from_end_long, R.anim.empty)
    }

    // Переход на страницу результата совместимости
    override fun showCompatibilityResult(bundle: Bundle?) {
        val intent = Intent(this, CompatibilityResultActivity::class.java)
        // Every key of the caller's bundle is copied into the new intent's extras.
        intent.putExtras(bundle)
        startActivity(intent)
        // переход
        overridePendingTransition(R.anim.slide_from_end_long, R.anim.empty)
    }

    // Перезапуск MainActivity
    override fun restart() {
        // The activity is relaunched with its own current intent, so the new instance runs
        // handlePushIntent on the same extras again.
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_end_long, DEFAULT_VALUE)
    }

    // Переход на подписку SubscribeActivity
    override fun navigateTo(destination: Screen) {
        // Every Screen, whatever its type, opens SubscribeActivity; the actual target is passed
        // only through these two extras.
        val intent = Intent(this, SubscribeActivity::class.java)
        intent.putExtra("destination_extra_key", destination.type)
        intent.putExtra("bundle_to_child_key", destination.args)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_end_long, R.anim.empty)
    }

    // Слушатель старсов
    override val starsListener: StarsListener?
        get() = supportFragmentManager
            .fragments.first().childFragmentManager
            .fragments.first() as? StarsListener

    // сохранить состояния страницы -> в SubscribeScreen
    override fun openSubscription(bundle: Bundle?) {
        // Wraps the bundle in Screen.SubscribeScreen and goes through navigateTo, so the same
        // extras and animation apply.
        navigateTo(Screen.SubscribeScreen(bundle))
    }

    /**
     * Set by the appComponent injection in onCreate; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    /**
     * Its billing client's connection is ended in onDestroy.
     */
    @Inject
    lateinit var billingRepo: BillingRepository

    /**
     * Only the first matching flag is handled, so "fromPush" wins over "fromPushPopup". A null
     * intent or a missing extra counts as false, so nothing is logged.
     */
    private fun handlePushIntent(intent: Intent?) {
        // аналитика
        if (intent?.getBooleanExtra("fromPush", false) == true) {
            Timber.d("app_open_from_daily_push")
            // After the event is logged, cancelAll removes every notification this app has shown,
            // not only the tapped push.
            amplitudeHelper.logEventApps("app_open_from_daily_push")
            (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .cancelAll()
        } else if (intent?.getBooleanExtra("fromPushPopup", false) == true
        ) {
            Timber.d("app_open_from_daily_push_popup")
            amplitudeHelper.logEventApps("app_open_from_daily_push_popup")
            (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .cancelAll()
        }
    }

    /**
     * Only results for updateRequestCode are examined, and they are only logged. Any other
     * resultCode, such as RESULT_CANCELED, is logged as a failure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data) // Слушатель с результатами чтобы сказать, что обновление произошло
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                //update failed
                Timber.d("update failed")
            } else {
                Timber.d("update success")
            }
        }
    }

    // если текущий фрагмент сам не обработал нажатие, то закрываем как обычно
    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        // A fragment whose isToolbarEnabled() returns true keeps the activity open; otherwise the
        // default back behaviour runs.
        if (!(fragment as BaseFragment).isToolbarEnabled()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DI Injection
        (application as BaseApplication).appComponent.injectMainActivity(this)

        AppLovinSdk.initializeSdk(application.baseContext)

        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById(R.id.toolbar))
        // The empty title leaves the toolbar without text, and up navigation is turned off both
        // now and as the default.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(false)

        // Runs after injection, because it uses amplitudeHelper.
        handlePushIntent(intent)

        // Выключаем нативный режим отладки CAS
        if (j_2.a) {
            // The debug flag is cleared once, then setLoggingEnabled(false) is called on every network
            // whose state is 0. A throw from one network is logged and the loop continues.
            Log.w("CAS", "Native debug mode changed to false")
            j_2.a = false
            val networks = p_2.a
            for (entry in networks) {
                try {
                    if (entry.value.state == 0) {
                        entry.value.setLoggingEnabled(false)
                    }
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched Build bidding request ${entry.value.networkName}", e)
                }
            }
        }

        val revAdIds = mutableMapOf<String, String>()

        val adsCore = w.f_3
        adsCore.c(application)
        adsCore.onActivityStarted(this)

        // Проверяем, запущено ли приложение в главном процессе
        var mainProcess = true
        // mainProcess starts as true, so if this lookup throws or no entry matches the pid, the
        // main-process branch runs.
        try {
            val pid = android.os.Process.myPid()
            val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in manager.runningAppProcesses) {
                if (info.pid == pid) {
                    // A process counts as main only when its name equals the package name exactly.
                    // For example, a process named "<package>:remote" sets mainProcess to false.
                    mainProcess = application.packageName == info.processName
                    break
                }
            }
        } catch (e: Throwable) {
            Log.e("CAS", "Catched Check main process error:", e)
        }

        // не главный процесс: инициализируем все сетки для второго процесса
        if (!mainProcess) {
            // This flag is set before the networks are initialized. When the map is empty, p_2.b()
            // runs first. Each initializeSdkSimple() failure is logged per entry without stopping
            // the rest.
            p_2.e = true
            val networks = p_2.a
            if (networks.isEmpty())  p_2.b()
            val iterator = networks.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                try {
                    entry.value.initializeSdkSimple()
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched Init second process ${entry.value.networkName}", e)
                }
            }

            // This path uses a fresh AdsSettingsData and the fixed name "SecondProcess" rather
            // than the package name.
            w.b = q_2(
                "SecondProcess", AdsSettingsData(), 0,
                com.cleversolutions.ads.android.a.a as AdsSettingsImpl, null)
        }
        // главный процесс: создаем менеджер медиации, если его еще нет
        else {
            // run gives the block a label, so return@run can leave setup early without leaving
            // onCreate, and the update check below still runs.
            run {
                val processName = application.packageName
                    ?: throw Exception("The managerID " +
                        "and activity.packageName cannot be empty together")

                adsCore.c(application)

                // A missing key and an empty reference both leave manager null, and setup then
                // continues.
                val ref = w.c[processName]
                val manager = ref?.get()

                if (manager != null) {
                    // An existing entry whose k equals this name ends setup early and leaves w.b
                    // as it is; a different k only logs and goes on.
                    if (processName == manager.k) {
                        if (j_2.a) {
                            Log.d("CAS", "Initialize no need MediationManager" +
                                    " with ID $processName already")
                        }
                        return@run
                    }
                    else {
                        if (j_2.a) {
                            Log.d("CAS", "Initialize new MediationManager with ID $processName")
                        }
                    }
                }

                // A null p_2.e becomes false. A true value is kept and only produces the error
                // log, so the demo branch below still runs.
                if (p_2.e == null) {
                    p_2.e = false
                } else if (p_2.e != false) {
                    Log.e("CAS", "The Demo Ad mode can only be set once on create" +
                            " first CAS Manager.")
                }

                if (revAdIds.isNotEmpty()) {
                    if (p_2.d == null) {
                        p_2.d = revAdIds
                    } else {
                        Log.e("CAS", "The Meta Data can only be set once on create first" +
                                " CAS Manager.")
                    }
                }

                var adsSettingsData: AdsSettingsData?
                // демо-режим: тестовые настройки для всех сеток
                if (p_2.e == true) {
                    val testIds = com.cleversolutions.ads.b.a()

                    val meta = p_2.d
                    // Only whether the "reverseMediation" key is present in p_2.d matters, not its
                    // value; if present, testIds is reversed before the provider list is built.
                    if (meta?.get("reverseMediation") != null) {
                        testIds.reverse()
                    }

                    val providerList = testIds.map { name ->
                        MediationInfoData(name, "1", "DEMO")
                    }

                    adsSettingsData = AdsSettingsData().apply {
                        setAdmob_app_id("ca-app-pub-0000000000000000~0000000000")
                        setAdmob_app_open_ad("ca-app-pub-0000000000000000/0000000000")
                        providers = providerList.toTypedArray()

                        // Banner takes the indices 0..n-1 in provider order, and interstitial and
                        // rewarded take the banner value.
                        setBanner(providers.indices.map { it }.toIntArray())
                        setInterstitial(getBanner())
                        setRewarded(getBanner())

                        // The values count down from n to 1, so the first provider gets the
                        // largest. For example, 3 providers give [3.0, 2.0, 1.0], which
                        // interstitial and rewarded reuse.
                        setBEcpm(FloatArray(providers.size) { (providers.size - it).toFloat() })

                        setIEcpm(getBEcpm())
                        setREcpm(getBEcpm())
                    }

                    g.e(adsSettingsData)
                    g.b(adsSettingsData)
                } else {
                    // The suffix from the process name selects the cached key "CASdata<suffix>"
                    // and, further down, the raw resource cas_settings<suffix>.
                    val suffix = g.i(processName)
                    adsSettingsData = g.f(g.h("CASdata$suffix"))
                    // The timestamp key uses only the suffix's length. For example, a 4-character
                    // suffix reads "adsremotelasttime4".
                    if (adsSettingsData != null) {
                        // сохраненные настройки актуальны в течение часа
                        val lastTime = g.h("adsremotelasttime${suffix.length}")
                        // A missing or unparsable timestamp gives null and marks the settings not
                        // actual. Otherwise they stay actual while time + 3600000 ms (one hour) is
                        // not before now: saved at t = 1,000 ms, they stay actual until now passes
                        // 3,601,000.
                        val time = lastTime.toLongOrNull()
                        adsSettingsData.setActual(!(time == null
                            || time + 3600000L < System.currentTimeMillis()))
                    }

                    // The bundled raw JSON is read only when no cached settings could be parsed.
                    if (adsSettingsData == null) {
                        val context = adsCore.getContext()

                        adsSettingsData = try {
                            val loaded: AdsSettingsData?
                            val res = context.resources
                            if (res != null) {
                                // The suffixed resource is tried first, then plain cas_settings;
                                // getIdentifier returns 0 when nothing matches.
                                var resID = res.getIdentifier("cas_settings$suffix", "raw", context.packageName)
                                if (resID == 0) {
                                    resID = res.getIdentifier("cas_settings", "raw", context.packageName)
                                }
                                if (resID != 0) {
                                    val stream = res.openRawResource(resID)

                                    val bytes = stream.readBytes()
                                    val text = String(bytes, Charsets.UTF_8)

                                    loaded = g.f(text)
                                    // Settings from the bundled file are marked not actual, unlike
                                    // cached ones that are less than an hour old.
                                    loaded?.setActual(false)
                                } else {
                                    Log.e("CAS", "res/raw/cas_settings$suffix.json not found!")
                                    loaded = null
                                }
                            } else {
                                loaded = null
                            }
                            loaded
                        } catch (e: Resources.NotFoundException) {
                            // A missing resource, like any other read or parse failure, yields
                            // null with a log, so onCreate continues with the default below.
                            null.also {
                                Log.w("CAS", "Default settings res/raw/cas_settings.json not found") }
                        } catch (e: Throwable) {
                            null.also{
                                Log.e("CAS", "Catched Failed to read res/raw/cas_settings.json", e) }
                        }
                    }
                }

                // If every source gave null, an empty AdsSettingsData marked not actual is used,
                // so w.b is assigned whenever this line is reached. This path passes 4 where the
                // second-process path passes 0.
                w.b = q_2(processName, adsSettingsData
                    ?: AdsSettingsData().apply {
                        setActual(false)
                    },
                    4,
                    com.cleversolutions.ads.android.a.a as AdsSettingsImpl,
                    null
                )
            }
        }

        // AppUpdate
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // The listener gets both the manager and this activity, and runs only if the update-info
        // request succeeds.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(appUpdateManager, this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // This also runs after restart(), because finish() leads to onDestroy.
        billingRepo.billingClient.endConnection()
    }

    // повторная инициализация сессии с новым интентом
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // the session below reads the activity's intent: it must be the new one
        setIntent(intent)
        // Push flags on the new intent are logged and clear notifications just as in onCreate.
        handlePushIntent(intent)
        Branch.sessionBuilder(this).apply {
            withCallback(LoggingCallback)
            // Unlike onStart, no data is set here; the session is re-initialized instead.
            reInit()
        }
    }

    // инициализация сессии с данными интента
    override fun onStart() {
        super.onStart()
        // Runs on every start, each time the activity becomes visible again, and passes the
        // intent's URI, which may be null.
        Branch.sessionBuilder(this).apply {
            withCallback(LoggingCallback)
            withData(this@MainActivity.intent?.data)
            init()
        }
    }

    override fun onStop() {
        super.onStop()
        // The task built from the helper runs on the IO scheduler through a fire-and-forget
        // subscribe, so onStop does not wait for it.
        val helper = amplitudeHelper
        val task = UserPropertiesTask(helper)
        val completable: Completable = Completable.fromCallable(task)
        val scheduler = Schedulers.io()
        completable.subscribeOn(scheduler).observeOn(scheduler).subscribe()
        helper.disposables.dispose()
    }

    /**
     * One stateless object serves as the callback for both onStart and onNewIntent.
     */
    object LoggingCallback : Branch.BranchReferralInitListener {
        override fun onInitFinished(json: JSONObject?, error: BranchError?) {
            // A successful init logs the JSON at info level; calling toString() on a null json
            // gives "null".
            if (error == null) {
                Timber.i(json.toString())
            } else {
                Timber.e(error.message)
            }
        }
    }
}
