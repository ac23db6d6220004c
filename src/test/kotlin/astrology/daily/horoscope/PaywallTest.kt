/*
 * Drives the paywall activity under Robolectric. Each test opens it either from the intent that
 * MainActivity starts or from one built with a destination type and a child bundle. It then checks
 * analytics lines logged under the FirebaseAnalytics tag, toasts, the fragments shown and the
 * stored prefs. No store is connected, so plan details never arrive and subscribe buttons answer
 * with the connection toast. A purchase is simulated by handing a built Purchase straight to the
 * billing repository's onPurchasesUpdated. Process-wide feature flags are cleared around every
 * test so a paywall or sale opened in one test does not change the next.
 */
package astrology.daily.horoscope

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingRepository
import app.data.FeatureFlags
import app.navigation.ScreenType
import app.paywall.GiveUpTrialDialog
import app.paywall.SubscribeBottomSheet
import app.paywall.SubscribeFragment
import app.paywall.congrats.CongratsDialogFragment
import app.paywall.ratings.RatingsPromotionFragment
import app.sale.subscribe.SaleSubscribeFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tl.astrology.ui.subscribe.SubscribeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The paywall, its sale and ratings screens, and the purchase through billing. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * One day in milliseconds, used to move the sale start back in time; 16 * day puts it past the
     * 15 days the sale runs, 1 * day leaves 14 of them.
     */
    private val day = 86_400_000L

    /**
     * Runs both before and after each test, so the two flags set through FeatureFlags start and
     * end every test false whatever the test opened.
     */
    @Before
    @After
    fun resetProcessFlags() {
        FeatureFlags.subscribeShown = false
        FeatureFlags.salePaywallOpened = false
    }

    /**
     * setup() takes the activity through create, start and resume; AppTest.idle is then called so
     * the shown fragment is in place before the test looks for it.
     */
    private fun paywall(intent: Intent): SubscribeActivity =
        Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get().also { AppTest.idle() }

    /**
     * Builds the same extras MainActivity sends: the screen type under "destination_extra_key" and
     * the optional args under "bundle_to_child_key"; with no args a null bundle is put.
     */
    private fun paywall(type: ScreenType, args: Bundle? = null) = paywall(
        Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java)
            .putExtra("destination_extra_key", type).putExtra("bundle_to_child_key", args)
    )

    /**
     * Events are read back as log messages in the form "logEvent <name> ...", so tests match on
     * that prefix.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /**
     * The repository is reached through the SubscribeFragment shown in the activity; the !! fails
     * the test if another screen is shown.
     */
    private fun billing(activity: SubscribeActivity): BillingRepository = AppTest.shown<SubscribeFragment>(activity)!!.billingRepo

    /**
     * A purchase in JSON form with the given product id, purchase state 0 and acknowledged true,
     * plus a fixed signature string, ready to be passed to onPurchasesUpdated.
     */
    private fun purchase(sku: String) = Purchase(
        """{"orderId":"GPA.3345-1","packageName":"astrology.daily.horoscope","productId":"$sku",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "sig"
    )

    @Test
    fun anUnpaidUserIsSentToThePaywallAndAPurchaseUnlocksIt() {
        AppTest.onboarded()
        val main = AppTest.launchMain().get()
        // For an onboarded, unpaid user, launching main starts the paywall activity; the started
        // intent is taken so the paywall can be built from exactly what main sent.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, started.component!!.className)
        assertEquals(ScreenType.SUBSCRIBE_FRAGMENT, started.getSerializableExtra("destination_extra_key"))

        val activity = paywall(started)
        val billing = billing(activity)
        assertTrue(events().any { it.startsWith("logEvent subscription_popup_show") })
        // no store here: the plan's details are missing, the user is told to check the connection
        AppTest.click(activity, R.id.startTrial)
        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(billing.isSubscribed())

        // "View all plans" opens the bottom sheet; offer2 is the yearly plan, whose click is
        // logged with its sku yearly_69.99.
        AppTest.click(activity, R.id.viewAllPlans)
        val plans = AppTest.shown<SubscribeBottomSheet>(activity)!!
        plans.requireView().findViewById<View>(R.id.offer2).performClick()
        AppTest.idle()
        assertTrue(events().any { it.startsWith("logEvent subscribe_button_click") && it.contains("yearly_69.99") })

        // the store reports the yearly plan bought
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase("yearly_69.99"))
        )
        AppTest.idle()
        // A successful purchase shows the congrats dialog, answers subscribed, caches
        // "last_is_subscribed" in user prefs and finishes the paywall, all checked here.
        assertTrue(activity.supportFragmentManager.fragments.any { it is CongratsDialogFragment })
        assertTrue(billing.isSubscribed())
        assertTrue(AppTest.userPrefs.getBoolean("last_is_subscribed", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeAsksToGiveUpTheTrialFromOnboardingOpensARunningSaleElseGoesHome() {
        AppTest.onboarded()
        // from onboarding: the give-up-trial dialog; "yes" opens the sale, which starts its clock
        var activity = paywall(ScreenType.SUBSCRIBE_FRAGMENT)
        AppTest.click(activity, R.id.close)
        // The give-up dialog is a child of SubscribeFragment, found under the tag
        // "SUBSCRIPTION_WATCH_AD".
        val dialog = AppTest.shown<SubscribeFragment>(activity)!!.childFragmentManager
            .findFragmentByTag("SUBSCRIPTION_WATCH_AD") as GiveUpTrialDialog
        dialog.dialog!!.findViewById<View>(R.id.btnYes).performClick()
        AppTest.idle()
        assertNotNull(AppTest.shown<SaleSubscribeFragment>(activity))
        // Choosing yes writes the sale start time at that moment, so it must lie within the last
        // 60 seconds.
        val saleStart = AppTest.userPrefs.getLong("sale_start_time", 0)
        assertTrue(System.currentTimeMillis() - saleStart in 0..60_000)

        // from another screen while the sale runs: the sale paywall
        val fromSettings = Bundle().apply { putString("subscribe_from_key", "settings") }
        // A "subscribe_from_key" of "settings" marks the paywall as opened from outside
        // onboarding, so close skips the dialog and goes by the sale clock.
        activity = paywall(ScreenType.SUBSCRIBE_FRAGMENT, fromSettings)
        AppTest.click(activity, R.id.close)
        assertNotNull(AppTest.shown<SaleSubscribeFragment>(activity))
        // The activity stays open because close swapped in the sale screen instead of leaving.
        assertFalse(activity.isFinishing)

        // the sale is over after 15 days: home (back does what close does)
        AppTest.userPrefs.edit().putLong("sale_start_time", System.currentTimeMillis() - 16 * day).commit()
        // The start is now 16 days back, one day past the 15-day sale, so no sale is running.
        activity = paywall(ScreenType.SUBSCRIBE_FRAGMENT, fromSettings)
        activity.onBackPressed()
        AppTest.idle()
        assertTrue(activity.isFinishing)

        // no sale ever started: home
        AppTest.userPrefs.edit().remove("sale_start_time").commit()
        activity = paywall(ScreenType.SUBSCRIBE_FRAGMENT, fromSettings)
        AppTest.click(activity, R.id.close)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRunningSaleOpensTheSalePaywallWithItsCountdown() {
        AppTest.onboarded()
        // The sale began one day ago, so it is still running when main launches.
        AppTest.userPrefs.edit().putLong("sale_start_time", System.currentTimeMillis() - day).commit()
        val started = shadowOf(AppTest.launchMain().get()).nextStartedActivity
        assertEquals(ScreenType.SALE_SUBSCRIBE_FRAGMENT, started.getSerializableExtra("destination_extra_key"))

        val activity = paywall(started)
        assertNotNull(AppTest.shown<SaleSubscribeFragment>(activity))
        // 14 days of the 15 are left
        assertTrue(AppTest.text(activity, R.id.timerProgramCountdown).startsWith("335:59:"))
        assertEquals(activity.getString(R.string.subscription_month, "$19.99"), AppTest.text(activity, R.id.tvNewPrice))

        AppTest.click(activity, R.id.btnSubscribe)
        // With no store the subscribe click toasts the connection message and logs a billing_error
        // event.
        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(events().any { it.startsWith("logEvent billing_error") })

        // the store reports the sale plan bought: congrats, and the sale screen leaves
        AppTest.shown<SaleSubscribeFragment>(activity)!!.billingRepo.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase("monthly_19.99_3_day_trial"))
        )
        AppTest.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CongratsDialogFragment })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skippingTheSaleGoesHomeAndKeepsItsClock() {
        AppTest.onboarded()
        val start = System.currentTimeMillis() - day
        AppTest.userPrefs.edit().putLong("sale_start_time", start).commit()
        val activity = paywall(ScreenType.SALE_SUBSCRIBE_FRAGMENT)
        AppTest.click(activity, R.id.btnSkip)
        assertTrue(activity.isFinishing)
        // Skipping leaves "sale_start_time" exactly as written, so the countdown keeps running
        // from the same start.
        assertEquals(start, AppTest.userPrefs.getLong("sale_start_time", 0))
    }

    @Test
    fun theRatingsPromotionLeadsToThePaywall() {
        AppTest.onboarded()
        val activity = paywall(ScreenType.FEEDBACKS_PROMOTION_FRAGMENT)
        assertNotNull(AppTest.shown<RatingsPromotionFragment>(activity))
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The pager has more than two pages and opens on index 2, the third page.
        assertTrue(pager.adapter!!.itemCount > 2)
        assertEquals(2, pager.currentItem)
        AppTest.click(activity, R.id.continueButton)
        // Continue replaces the promotion with SubscribeFragment inside the same activity.
        assertNotNull(AppTest.shown<SubscribeFragment>(activity))
    }

    @Test
    fun billingAnswersUnpaidOnAFreshInstallAndPaidOnlyFromTheCachedFlag() {
        AppTest.onboarded()
        val activity = paywall(ScreenType.SUBSCRIBE_FRAGMENT)
        val billing = billing(activity)
        var errors = 0
        // Counts every call to the error listener so the two launches can be compared.
        billing.setErrorListener { _, _ -> errors++ }
        assertFalse(billing.isSubscribed())
        billing.launchBillingFlow(activity, "monthly_9.99")
        val seen = errors
        // With no store, launching the flow for an unpaid user reports at least one error.
        assertTrue(seen > 0)

        AppTest.makePaid()
        // After AppTest.makePaid the repository answers subscribed, though no purchase went
        // through it.
        assertTrue(billing.isSubscribed())
        // a paid user cannot start another purchase
        billing.launchBillingFlow(activity, "monthly_9.99")
        // The count is unchanged, so the second launch reported no error through the listener.
        assertEquals(seen, errors)
    }
}
