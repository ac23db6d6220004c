/*
 * Robolectric tests of install attribution against a local HTTPS MockWebServer. PlayStoreDevice
 * replaces the application class and, before BaseApplication.onCreate runs, installs a fake Play
 * Store whose referrer service answers with a fixed campaign. AdvertisingIdClient is shadowed to
 * return AD_ID. The server starts once per class, its certificate becomes HttpsURLConnection's
 * default trust and its URL is set as analytics.base.url. A volatile flag picks between the canned
 * answer and a 500, and each test waits for what application start-up sent and stored.
 */
package analytics.core

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import app.analytics.Trackers
import astrology.daily.horoscope.AppTest
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tl.astrology.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/** The install referrer (broadcast and Play Store API) and the attribution check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReferrerTest.PlayStoreDevice::class, shadows = [ReferrerTest.PlayServicesAdId::class])
class ReferrerTest {
    /**
     * Read fresh on each access, because Robolectric creates a new application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val analyticsPrefs get() = app.getSharedPreferences("analytics", Context.MODE_PRIVATE)

    @Test
    fun theInstallCampaignIsRecordedAndTheAdvertisingIdAttributed() {
        // Application start-up sends this request, and the test only waits for it, up to five
        // seconds. !! fails the test if nothing arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/attribution", request.path)
        // userId must be the advertising id the shadow returns.
        assertEquals(AD_ID, JSONObject(request.body.readUtf8()).getString("userId"))
        AppTest.idle() // the Play Store's answer
        // takeIf turns false into null, so the block yields a value only once the attribution flag
        // is stored as true.
        assertEquals(true, Trackers.waitFor { analyticsPrefs.getBoolean("tlm_attributed", false).takeIf { it } })
        // uuid comes from ANSWER, while gclid and referrer_url come from the referrer string the
        // fake store returns.
        assertEquals("u-42", analyticsPrefs.getString("uuid", null))
        assertEquals("abc123", analyticsPrefs.getString("gclid", null))
        assertEquals("utm_source=google&utm_campaign=spring&gclid=abc123", analyticsPrefs.getString("referrer_url", null))
        // network and campaign match the network and campaignName fields of ANSWER, and gclid
        // comes from the referrer string.
        val expected = listOf("setUserProperty network=ads", "setUserProperty campaign=spring", "setUserProperty gclid=abc123")
        // Yields a value only when all three user properties and an attribution event carrying the
        // uuid from ANSWER were logged.
        val firebase = Trackers.waitFor {
            Trackers.logged("FirebaseAnalytics").takeIf { logged ->
                logged.containsAll(expected) && logged.any { it.startsWith("logEvent tlm_attribution") && "uuid=u-42" in it }
            }
        }
        assertNotNull(firebase)
    }

    @Test
    @Config(application = ServerDownDevice::class)
    fun anAttributionServerErrorLeavesTheInstallUnattributed() {
        // The request is still sent; with serverFails set, the dispatcher answers 500.
        server.takeRequest(5, TimeUnit.SECONDS)!!
        // Waits for the error log line, and !! fails the test if it never appears.
        Trackers.waitFor {
            ShadowLog.getLogs().firstOrNull { it.msg?.contains("Subscription server request failed") == true }
        }!!
        // Nothing from ANSWER reached the preferences.
        assertFalse(analyticsPrefs.getBoolean("tlm_attributed", false))
        assertNull(analyticsPrefs.getString("uuid", null))
    }

    @Test
    fun theReferrerBroadcastBecomesUtmEventsAndOnceOnlyUserProperties() {
        // Started before the broadcast, since the assertions below read what Amplitude recorded.
        Trackers.startAmplitude(app)
        // setPackage addresses the broadcast to this app only. The referrer extra is a query
        // string.
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", "utm_source=google&utm_medium=cpc")
        )
        // Robolectric delivers the broadcast only when the main looper runs, and the assertions
        // need it handled first.
        AppTest.idle()
        // Picks the referrer event whose properties include utm_medium, which comes from the
        // medium in the broadcast.
        assertEquals("cpc", Trackers.amplitudeEvent("referrer") { it.optJSONObject("event_properties")?.has("utm_medium") == true }!!
            .getJSONObject("event_properties").getString("utm_medium"))
        // The $ is escaped so Kotlin does not read it as a string template; the property key is
        // literally $setOnce.
        assertEquals("google", Trackers.amplitudeProperty("\$setOnce", "utm_source"))
        assertEquals("cpc", Trackers.amplitudeProperty("\$setOnce", "utm_medium"))
        // Firebase's referrer event holds only utm_source, although the broadcast also carried
        // utm_medium.
        assertTrue("logEvent referrer Bundle[{utm_source=google}]" in Trackers.logged("FirebaseAnalytics"))
    }

    /** A device whose Play Store knows the campaign the app was installed from. */
    open class PlayStoreDevice(private val serverDown: Boolean = false) : BaseApplication() {
        override fun onCreate() {
            // Runs before super.onCreate because the application reads the referrer and the ad id
            // while it starts.
            startDevice(this, serverDown)
            super.onCreate()
        }
    }

    /** The same device while the attribution server fails. */
    class ServerDownDevice : PlayStoreDevice(serverDown = true)

    /** Google Play services' answer: the device's advertising id, ad tracking allowed. */
    @Implements(AdvertisingIdClient::class)
    class PlayServicesAdId {
        companion object {
            @JvmStatic
            @Implementation
            fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(AD_ID, false)
        }
    }

    companion object {
        const val AD_ID = "38400000-8cf0-11bd-b23e-10b96e40000d"
        /**
         * The body of every successful reply. Its uuid, network and campaignName are the values
         * the first test expects to be stored or logged.
         */
        private const val ANSWER = """{"uuid":"u-42","attributed":true,"network":"ads","campaignName":"spring",
            "adGroupName":"group","creativeName":"banner","networkType":"paid"}"""
        /**
         * One server serves the whole class. Requests a test does not take stay queued, which is
         * why startDevice drains them.
         */
        private val server = MockWebServer()
        private var defaultSockets: SSLSocketFactory? = null
        /**
         * Volatile because the dispatcher reads the flag on the server's thread while startDevice
         * writes it on the test thread.
         */
        @Volatile
        private var serverFails = false

        fun startDevice(app: Application, fails: Boolean) {
            // Every test's application sets the flag, so a server-down test does not carry over to
            // the next one.
            serverFails = fails
            // A zero timeout makes takeRequest return null as soon as the queue is empty. The loop
            // therefore empties it, and the next take sees only this test's request.
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit // an earlier test's
            val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
            val packages = shadowOf(app.packageManager)
            // Registers the store package so a package-manager lookup of it succeeds.
            packages.installPackage(PackageInfo().apply {
                packageName = store.packageName
                @Suppress("DEPRECATION")
                versionCode = 80837300
                applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
            })
            val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
            // The service component and its intent filter let the bind action resolve to the
            // store.
            packages.addServiceIfNotPresent(store)
            packages.addIntentFilterForService(store, IntentFilter(action))
            val bind = Intent(action).setComponent(store)
            // Binding with that intent now connects to this in-process stub.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, object : IGetInstallReferrerService.Stub() {
                // Whatever calls c on the bound service gets this fixed bundle. Its query string
                // holds the campaign and gclid that the first test expects.
                override fun c(request: Bundle?): Bundle = Bundle().apply {
                    putString("install_referrer", "utm_source=google&utm_campaign=spring&gclid=abc123")
                    putLong("referrer_click_timestamp_seconds", 1_700_000_000)
                    putLong("install_begin_timestamp_seconds", 1_700_000_100)
                }
            })
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The certificate names the host the server is reached under, so hostname verification
            // passes.
            val host = InetAddress.getByName("localhost").canonicalHostName
            val certificate = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
            // The second argument, false, means the server does not act as a tunnelling proxy.
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
            server.dispatcher = object : Dispatcher() {
                // Chosen per request from serverFails, so one running server serves both the
                // success tests and the failure test.
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (serverFails) MockResponse().setResponseCode(500).setBody("down") else MockResponse().setBody(ANSWER)
            }
            server.start()
            // Saved so stopServer can restore the process-wide default.
            defaultSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
            // Connections made with HttpsURLConnection's default factory trust this one
            // certificate while the class runs.
            HttpsURLConnection.setDefaultSSLSocketFactory(
                HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory()
            )
            // server.url("/") ends in a slash, which endpoint trims before adding a path.
            System.setProperty("analytics.base.url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Teardown undoes the setup steps in reverse order.
            System.clearProperty("analytics.base.url")
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultSockets)
            server.shutdown()
        }
    }
}
