/*
 * Hosts the main horoscope section. A FutureForecastFragment is embedded in a child container, and
 * a header shows data from an activity-scoped GeneralViewModel. Subscription state from
 * BillingRepository decides whether the paywall divider and subscribe button appear and which
 * touch listener the scroll view gets. The buttons log analytics events and navigate to
 * compatibility, sign info or the subscribe screen. Injection happens in onCreate, the view models
 * are created in onViewCreated, and onStart later reads the rewarded-unlock view model.
 */
package com.tl.astrology.ui.main.horoscope_section

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.R
import app.databinding.SwitchScreenBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.billing.BillingRepository
import app.analytics.factory.AnalyticsHelper
import app.compat.rate.GeneralViewModel
import app.horoscope.ui.section.location.FutureForecastFragment
import app.horoscope.ui.main.section.HoroscopeContentObserver
import app.horoscope.ui.main.section.HoroscopeVisibilityObserver
import app.horoscope.ui.main.section.ScrollListener
import app.horoscope.ui.main.section.ScrollTouchListener
import app.horoscope.ui.main.section.SectionTabSelectedListener
import app.horoscope.ui.main.section.SkuJsonBuilder
import app.main.factory.RewardedUnlockViewModel
import app.navigation.Screen
import app.base.BaseFragment
import com.tl.base.navigateSafe
import com.tl.base.onClick
import javax.inject.Inject
import timber.log.Timber

class HoroscopesFragment : BaseFragment() {

	lateinit var binding: SwitchScreenBinding

	private lateinit var viewModel: GeneralViewModel
	/**
	 * Assigned in onViewCreated. onStart reads it, and the fragment lifecycle calls onStart only
	 * after onViewCreated.
	 */
	private lateinit var hiddingPaywallViewModel: RewardedUnlockViewModel

	@JvmField var hiddenInfoShown = true

	companion object {
		const val defaultIndex = 0
	}

	@Inject
	lateinit var amplitudeHelper: AnalyticsHelper

	@Inject
	lateinit var billingRepository: BillingRepository

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = SwitchScreenBinding.inflate(inflater, container, false).also { binding = it }.root

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setToolbarTitle("")
		appComponent.injectHoroscopesFragment(this)
	}

	override fun onStart() {
		super.onStart()
		hiddingPaywallViewModel.refreshAdState()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The view model is scoped to the host activity, so other fragments of that activity share
		// this instance. The selectedIndex read by the content click comes from it.
		this.viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(GeneralViewModel::class.java)
		viewModel.headerData.observe(viewLifecycleOwner, HoroscopeContentObserver(this))

		// Later subscription changes reach HoroscopeVisibilityObserver. The renderHiddingInfo call
		// below renders once straight away from the current isSubscribed value.
		billingRepository.isSubscribedLiveData.observe(viewLifecycleOwner, HoroscopeVisibilityObserver(this))

		this.hiddingPaywallViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(RewardedUnlockViewModel::class.java)

		// Each time the view is created, a new instance with no arguments replaces whatever fills
		// the container.
		val fragment: Fragment = FutureForecastFragment()
		fragment.arguments = null
		childFragmentManager
			.beginTransaction()
			.replace(R.id.fragmentContainer, fragment)
			.commit()

		// Not subscribed gives shown = true, so the divider and subscribe button are visible.
		// Subscribed hides them.
		renderHiddingInfo(!billingRepository.isSubscribed)

		// This is set before the listener is attached, so any callback the setter fires right away
		// does not reach SectionTabSelectedListener.
		binding.switchButton.selectedTab = 3
		binding.switchButton.onSwitchListener = SectionTabSelectedListener(this)

		binding.scrollView.setOnScrollChangeListener(ScrollListener(this))

		binding.buttonHeader.onClick {
			amplitudeHelper.logEvent("compatibility_signs_button_click")
			findNavController().navigateSafe(R.id.compatibilityFragment)
		}

		binding.contentView.onClick {
			amplitudeHelper.logEvent("about_sign_button_click")
			hostActivity.openSignInfo(viewModel.selectedIndex)
		}

		// Read once per view creation. The same value goes into the open event and is captured by
		// the subscribe click below.
		val sku = FirebaseRemoteConfig.getInstance().getString("hidding_info_sku")
		amplitudeHelper.send("general_open") { put("sku", sku) }
		binding.actionButton.onClick {
			amplitudeHelper.logEvent("my_horoscope_subscribe_clicked")
			amplitudeHelper.send("subscribe_button_click", SkuJsonBuilder(sku))
			val args = bundleOf("subscribe_from_key" to "horoscope")
			hostActivity.navigateTo(Screen.SubscribeScreen(args))
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	fun renderHiddingInfo(shown: Boolean) {
		Timber.d("renderHiddingInfo $shown")

		binding.scrollView.setOnTouchListener(ScrollTouchListener(shown))
		if (shown) {
			binding.divider.visibility = View.VISIBLE
			binding.actionButton.visibility = View.VISIBLE
		} else {
			binding.divider.visibility = View.GONE
			binding.actionButton.visibility = View.GONE
		}
	}
}
