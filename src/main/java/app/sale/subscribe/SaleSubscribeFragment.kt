package app.sale.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.FacebookEventsHelper
import app.base.BaseFragment
import app.billing.BillingRepository
import app.data.FeatureFlags
import app.data.UserRepository
import app.main.factory.RewardedUnlockViewModel
import app.navigation.Screen.CongratsScreen
import app.navigation.Screen.MainScreen
import app.navigation.ScreenCallback
import app.navigation.Screen.SubscribeScreen
import app.ui.appsflyer.AppsFlyerManager
import app.utils.ViewUtils
import astrology.daily.horoscope.R
import com.asp.fliptimerviewlibrary.CountDownClock
import javax.inject.Inject
import android.widget.TextView
import app.extensions.onClick
import common.extensions.observe
import timber.log.Timber

/**
 * Sale paywall screen that shows the offer texts from SaleSubscribeViewModel, runs a countdown for
 * the remaining sale time and starts billing for one fixed SKU. On a purchase it logs analytics
 * and moves to the congrats screen; Skip and the countdown's a callback both leave through
 * navigateAway.
 */
class SaleSubscribeFragment : BaseFragment() {


    private lateinit var viewModel: SaleSubscribeViewModel
    /**
     * Shares the activity scope with viewModel and is used only in the purchase listener, either
     * to reset ad state or to take over a purchase made outside onboarding.
     */
    private lateinit var hiddingPaywallViewModel: RewardedUnlockViewModel

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var billingRepo: BillingRepository
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper
    @Inject
    lateinit var facebookEventsHelper: FacebookEventsHelper
    @Inject
    lateinit var appsFlyerManager: AppsFlyerManager


    /**
     * Casts the host activity on every access, so it throws ClassCastException if the activity
     * does not implement ScreenCallback, and IllegalStateException once the fragment is detached.
     */
    val screenCallback: ScreenCallback
        get() = requireActivity() as ScreenCallback

    // The layout's views.
    private val btnSkip: View get() = requireView().findViewById(R.id.btnSkip)
    /**
     * Each getter calls findViewById again on every access, and requireView throws when the
     * fragment has no view, so these work only while the view exists.
     */
    private val btnSubscribe: TextView get() = requireView().findViewById(R.id.btnSubscribe)
    private val timerProgramCountdown: CountDownClock get() = requireView().findViewById(R.id.timerProgramCountdown)
    private val tvNewPrice: TextView get() = requireView().findViewById(R.id.tvNewPrice)
    private val tvDiscountOff: TextView get() = requireView().findViewById(R.id.tvDiscountOff)
    private val tvWelcomeOffer: TextView get() = requireView().findViewById(R.id.tvWelcomeOffer)


    override fun isToolbarEnabled(): Boolean
        {
            ViewUtils.navigateTo(screenCallback, SubscribeScreen())
            return true
        }

    /**
     * The one SKU this screen sells; it goes both to the billing flow and into the subscribe click
     * event.
     */
    val defaultProductId = "monthly_19.99_3_day_trial"
    /**
     * Defaults to true and is read again from the arguments in onViewCreated; it decides which
     * branch of the purchase listener runs.
     */
    private var fromOnboarding = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated touches the injected lateinit
        // repositories and helpers.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sale_subscribe, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timerProgramCountdown?.b()
        Timber.d("view destroyed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the instance and its LiveData outlive this fragment's view;
        // each text LiveData drives one render method below.
        val saleViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[SaleSubscribeViewModel::class.java]
        observe(saleViewModel.newPriceText, ::renderNewPrice)
        observe(saleViewModel.discountPriceText, ::renderTitle)
        observe(saleViewModel.buttonText, ::renderButtonText)
        observe(saleViewModel.oneTimeOfferText, ::renderOffer)
        viewModel = saleViewModel

        hiddingPaywallViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[RewardedUnlockViewModel::class.java]

        // A missing bundle and a missing key both give true.
        fromOnboarding = arguments?.getBoolean("fromOnboarding", true) ?: true

        // With the arguments cleared, a later onViewCreated on this same fragment finds no key and
        // falls back to true.
        arguments?.clear()


        btnSkip.onClick {
            amplitudeHelper.logEvent("sale_paywall_skip_click")
            navigateAway()
        }

        btnSubscribe.onClick {
            amplitudeHelper.send("subscribe_button_click") {
                this.put("from", "sale_paywall")
                this.put("sku", defaultProductId)
            }
            billingRepo.launchBillingFlow(requireActivity(), defaultProductId)

            facebookEventsHelper.logEvent("fb_mobile_achievement_unlocked")
            appsFlyerManager.logEvent("fb_mobile_achievement_unlocked")
        }

        // remainingMillis is null only while saleStartTime is 0; the fallback records the current
        // time as the start and reads the value again. The result can be negative once the sale
        // period has passed.
        val triggerTime = viewModel.saleSubscribeHelper.remainingMillis ?:
        run {
            viewModel.saleSubscribeHelper.recordFirstSeen()
            viewModel.saleSubscribeHelper.remainingMillis!!
        }

        Timber.d("view created")

        // Restart the countdown with the remaining sale time
        val clock = timerProgramCountdown
        clock.b?.cancel()
        val countDownTimer = c.f.a.c_2(clock, kotlin.jvm.internal.Ref.ObjectRef<Any?>(), triggerTime, clock.d_4)
        clock.b = countDownTimer
        countDownTimer.start()
        // The listener's a callback leaves the paywall the same way as Skip, and b does nothing.
        timerProgramCountdown.setCountdownListener(object : CountDownClock.a {
            override fun a() {
                navigateAway()
            }

            override fun b() {

            }
        })

        // Set again on each onViewCreated; both branches end on CongratsScreen.
        billingRepo.setPurchaseSuccessListener { sku, purchase ->
            if(fromOnboarding) {
                viewModel.amplitudeHelper.send("subscription_purchased") {
                    this.put("sku", sku)
                    this.put("orderId", purchase.orderId)
                    this.put("from", "onboarding")
                }

                viewModel.amplitudeHelper.send("horoscope_unlocked") {
                    this.put("sku", sku)
                }

                viewModel.amplitudeHelper.logEvent("fb_mobile_achievement_unlocked")

                viewModel.fbEventsHelper.logFacebookEvent("subscription_purchased") {
                    this.put("sku", sku)
                }

                // appsflyer events:
                viewModel.appsFlyerManager.logPurchase(purchase, "onboarding")
                viewModel.appsFlyerManager.logEventWithParam("horoscope_unlocked", "from" to "onboarding")
                viewModel.appsFlyerManager.logEvent("fb_mobile_achievement_unlocked")

                hiddingPaywallViewModel.resetAdState()
            } else {
                hiddingPaywallViewModel.onSubscriptionPurchased(sku, purchase, "sale")
            }
            ViewUtils.navigateTo(screenCallback, CongratsScreen())
        }
        // Every billing error, whatever its code, is logged and shown as the same connection
        // toast; the second argument is ignored.
        billingRepo.setErrorListener { code, _ ->
            viewModel.amplitudeHelper.send("billing_error") {
                this.put("code", code)
            }

            ViewUtils.showToast(
                requireContext(),
                requireContext().getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            )
        }

        // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed
        // rather than when the fragment is.
        billingRepo.isSubscribedLiveData.observe(viewLifecycleOwner, BooleanObserver(this))

        // log paywall opening
        amplitudeHelper.logEvent("sale_paywall_open")

        // Set each time the view is created, not only the first time.
        FeatureFlags.salePaywallOpened = true
    }


    /**
     * Called by the LiveData observers registered in onViewCreated; each render method writes one
     * string into its view.
     */
    private fun renderNewPrice(price: String) {
        tvNewPrice.text = price
    }

    private fun renderTitle(title: String) {
        tvDiscountOff.text = title
    }

    private fun renderButtonText(text: String) {
        btnSubscribe.text = text
    }

    private fun renderOffer(offer: String) {
        tvWelcomeOffer.text = offer
    }

    /**
     * Shared exit for Skip and the countdown callback. When no sale start is recorded, a start
     * time is written before leaving; a start time that already exists is kept unchanged.
     */
    private fun navigateAway() {
        timerProgramCountdown?.b()

        if(userRepository.saleStartTime == 0L ) {
            // Backdate the sale start so that the offer counts as expired
            val currentDate = r.b.a.m_2(System.currentTimeMillis())
            val days = currentDate.b.x()
            userRepository.saleStartTime = currentDate.l(
                days.a(currentDate.a_4, -16)
            ).j().a
        }
        ViewUtils.navigateTo(screenCallback, MainScreen())
    }

}
