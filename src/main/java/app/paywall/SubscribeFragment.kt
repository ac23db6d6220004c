/*
 * Inflates the paywall, then in onViewCreated takes two activity-scoped view models, sets the
 * default SKU and purchase source, logs the popup view, and wires billing callbacks and buttons.
 * Billing success is turned into SubscribeEvent values on viewModel.stateEvents. One observer maps
 * each event to navigation, a billing flow, the give-up dialog or the congrats screen. The success
 * listener branches on viewModel.isFromOnboarding. Onboarding purchases are logged to all three
 * trackers and routed through NavigateEvent; the others go through PurchaseCompleted. onCreate
 * must inject billingRepo before onViewCreated uses it, and onCreateView must set binding before
 * the click wiring reads it.
 */
package app.paywall

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.billing.BillingRepository
import app.data.FeatureFlags
import app.databinding.SubscribeBinding
import app.main.factory.RewardedUnlockViewModel
import app.navigation.Screen
import app.navigation.ScreenCallback
import app.paywall.SubscribeEvent.NavigateEvent
import app.paywall.SubscribeEvent.NavigateHome
import app.paywall.SubscribeEvent.PurchaseCompleted
import app.paywall.SubscribeEvent.ShowWatchAd
import app.paywall.SubscribeEvent.StartPurchase
import app.sale.subscribe.SaleSubscribeHelper
import app.utils.ViewUtils
import astrology.daily.horoscope.R
import javax.inject.Inject

/**
 * Paywall screen. The hosting activity must implement ScreenCallback, because host casts it on
 * every read.
 */
class SubscribeFragment : BaseFragment() {

    /**
     * This is resolved on each access, so it throws ClassCastException if the activity is not a
     * ScreenCallback.
     */
    private val host: ScreenCallback
        get() = requireActivity() as ScreenCallback

    /** The host, for the Java listeners (PaywallObserver). */
    val screenCallback: ScreenCallback
        get() = host

    /**
     * Set only in onViewCreated from the activity's ViewModelProvider; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PaywallViewModel

    /**
     * Comes from the same activity-scoped provider as viewModel, so other fragments of this
     * activity that ask for RewardedUnlockViewModel get this same instance. The PurchaseCompleted
     * branch and the purchase-success listener both read it.
     */
    lateinit var hiddingPaywallViewModel: RewardedUnlockViewModel

    /**
     * Field-injected by appComponent.inject in onCreate. It supplies launchBillingFlow, both
     * listener setters and isSubscribedLiveData.
     */
    @Inject
    lateinit var billingRepo: BillingRepository

    @Inject
    lateinit var settings: SaleSubscribeHelper

    lateinit var binding: SubscribeBinding

    companion object {

        /**
         * The bundle becomes the arguments. Its "subscribe_from_key" entry sets the purchase
         * source read in onViewCreated.
         */
        fun newInstance(bundle: Bundle?): SubscribeFragment {
            // Setting arguments inside apply happens before the fragment is attached, so the
            // bundle is kept with the fragment's saved state. A null bundle leaves arguments null,
            // which the source fallback in onViewCreated covers.
            return SubscribeFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Takes the fragment as a parameter because a companion function has no fragment this.
         * requireContext throws IllegalStateException if a billing error arrives while the
         * fragment is detached.
         */
        private fun showConnectionError(paywall: SubscribeFragment) {
            ViewUtils.showToast(
                paywall.requireContext(),
                paywall.requireContext().getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            )
        }
    }

    override fun isToolbarEnabled() = true.apply {
        viewModel.handleClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onViewCreated, which needs billingRepo right away.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the fragment manager adds the returned root to container itself,
        // and attaching here as well would fail.
        val root = inflater.inflate(R.layout.fragment_subscribe_xx, container, false)
        // binding is lateinit and is set only here, so touching it before onCreateView throws.
        binding = SubscribeBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is scoped to the activity, so the same view model and its stateEvents are shared
        // across the activity and outlive this view.
        viewModel = (ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(PaywallViewModel::class.java))
        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed.
        ViewUtils.observeEvents(viewLifecycleOwner, viewModel.stateEvents) {
            // StartPurchase passes requireActivity() because the billing flow is launched from an
            // activity. Each of the five event types maps to exactly one action.
            when (it) {
                is NavigateEvent -> ViewUtils.navigateTo(
                    host,
                    it.navDestinationSubscribe
                )
                is StartPurchase -> billingRepo.launchBillingFlow(requireActivity(), it.sku)
                is ShowWatchAd -> GiveUpTrialDialog().apply {
                    // The dialog's listener is a handler wrapping this fragment, not the fragment
                    // itself.
                    listener =
                        PaywallCloseHandler(this@SubscribeFragment)
                }.show(childFragmentManager, "SUBSCRIPTION_WATCH_AD")
                is NavigateHome -> ViewUtils.navigateTo(
                    host,
                    Screen.MainScreen()
                )
                is PurchaseCompleted -> {
                    // This branch depends on hiddingPaywallViewModel, which is assigned further
                    // down in this method.
                    hiddingPaywallViewModel.onSubscriptionPurchased(
                        it.productId,
                        it.purchase,
                        it.from
                    )
                    // The purchase goes to the rewarded view model first, so it has seen the
                    // purchase before the congrats screen is requested.
                    ViewUtils.navigateTo(
                        host,
                        Screen.CongratsScreen()
                    )
                }
                null -> {}
            }
        }
        // This is the default plan before any choice, and it is the same SKU the start-trial
        // button subscribes to.
        viewModel.selectedSku = "monthly_9.99"
        // Falls back to "onboarding" both when the key is missing and when arguments is null.
        val from = arguments?.getString("subscribe_from_key", "onboarding") ?: "onboarding"
        // The purchase-success listener reads source back for the trackers and for
        // PurchaseCompleted, so it has to be set before any purchase can complete.
        viewModel.source = from
        // Runs on every onViewCreated, so when the view is recreated, for example on rotation, the
        // popup event is logged again.
        viewModel.amplitudeHelper.logEvent(
            "subscription_popup_show",
            SkuEventPayload(
                viewModel, from
            )
        )

        // The observer registered above stays inactive until the view lifecycle reaches STARTED.
        // Because of that, no event reaches the PurchaseCompleted branch before this assignment
        // runs.
        hiddingPaywallViewModel = (ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(RewardedUnlockViewModel::class.java))

        billingRepo.setErrorListener { responseCode, error ->
            viewModel.amplitudeHelper.logEvent(
                "billing_error", ErrorCodePayload(responseCode)
            )
        }

        // Outside onboarding, the purchase goes through PurchaseCompleted. During onboarding it is
        // logged to every tracker here and navigates straight to the congrats screen. The ad state
        // resets in both cases.
        billingRepo.setOnPurchaseSuccessListener { productId, details ->
            if (!viewModel.isFromOnboarding) {
                // Assigning value calls LiveData.setValue, which must run on the main thread. The
                // observer then hands the purchase to hiddingPaywallViewModel and shows the
                // congrats screen.
                viewModel.stateEvents.value = PurchaseCompleted(productId, details, viewModel.source)
            } else {
                viewModel.amplitudeHelper.logEvent(
                    "subscription_purchased",
                    PurchaseEventPayload(productId, details, viewModel)
                )
                // The block's receiver is the event's JSONObject, which is why param can be called
                // without a qualifier to add the sku.
                viewModel.amplitudeHelper.logEvent("horoscope_unlocked", {
                    param("sku", productId)
                })

                viewModel.amplitudeHelper.logEvent("fb_mobile_achievement_unlocked")
                viewModel.fbEventsHelper.logEvent("subscription_purchased", {
                    param("sku", productId)
                })
                viewModel.fbEventsHelper.logEvent("horoscope_unlocked", {
                    param("sku", productId)
                })
                // trackPurchase reports only the purchase's first SKU, with its order id and this
                // source. It adds price and currency when the billing repository knows the
                // product.
                viewModel.appsFlyerManager.trackPurchase(
                    details,
                    viewModel.source
                )
                viewModel.appsFlyerManager.trackEvent(
                    "horoscope_unlocked",
                    "from" to viewModel.source
                )
                // This uses a plain NavigateEvent, so onboarding purchases never reach
                // hiddingPaywallViewModel.onSubscriptionPurchased; only resetAdState below applies
                // to them.
                viewModel.stateEvents.value = NavigateEvent(
                    Screen.CongratsScreen()
                )
            }
            hiddingPaywallViewModel.resetAdState()
        }
        // Every response code shows the same connection-error toast.
        billingRepo.setErrorListener { responseCode, error ->
            viewModel.amplitudeHelper.logEvent("billing_error", ErrorCodePayload(responseCode))
            when (responseCode) {
                512423 -> showConnectionError(this)
                else -> showConnectionError(this)
            }
        }
        // The observer wraps this fragment and is bound to the view lifecycle.
        billingRepo.isSubscribedLiveData.observe(viewLifecycleOwner, PaywallObserver(this))

        ViewUtils.setOnSafeClickListener(binding.close) {
            viewModel.handleClose()
        }

        // Always subscribes to the fixed monthly_9.99 SKU, whatever selectedSku holds or a plan
        // picked in the sheet.
        ViewUtils.setOnSafeClickListener(binding.startTrial) {
            viewModel.subscribeToSku("monthly_9.99")
        }

        // Opens the plan picker, and the chosen plan comes back through selectPlan.
        binding.viewAllPlans.setOnClickListener(
            ShowDialogClickListener(
                this
            )
        )

        // Without LinkMovementMethod, link spans in these texts are drawn but do not respond to
        // taps.
        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.termsOfUse.movementMethod = LinkMovementMethod.getInstance()

        // Set last, after all listeners are wired, to mark that the paywall was shown.
        FeatureFlags.subscribeShown = true
    }

    /**
     * Plan 0 is monthly and 1 is yearly, matching the bottom sheet's offer indexes. Any other
     * value does nothing.
     */
    fun selectPlan(plan: Int) {

        when (plan) {
            0 -> {
                // Index 0 subscribes to monthly_24.99, a different SKU from the start-trial
                // button's monthly_9.99.
                viewModel.subscribeToSku("monthly_24.99")
            }
            1 -> {
                // For example, selectPlan(1) calls subscribeToSku("yearly_69.99").
                viewModel.subscribeToSku("yearly_69.99")
            }
        }
    }
}
