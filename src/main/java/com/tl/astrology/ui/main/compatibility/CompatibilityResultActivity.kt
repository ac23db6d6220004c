/*
 * Shows the result of a compatibility check for two zodiac signs. The two sign ids come from the
 * launching intent. The calculation is started in the view model, and its result is handed to
 * ResultObserver. Dependencies are injected first, then the binding is inflated, and the view
 * model is taken from the injected factory. The back icon and the embedded feedback view are wired
 * up, and an analytics event is logged on every creation.
 */
package com.tl.astrology.ui.main.compatibility

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import app.compat.ui.BackClickListener
import app.compat.ui.CompatibilityViewModel
import app.compat.ui.ResultObserver
import app.databinding.FeedbackScreenBinding
import app.viewmodel.MultiViewModelFactory
import app.di.ComponentHolder
import app.analytics.factory.AnalyticsHelper
import app.base.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class CompatibilityResultActivity : BaseActivity() {

	@Inject
	lateinit var amplitudeHelper: AnalyticsHelper

	@Inject
	lateinit var viewModelFactory: MultiViewModelFactory

	lateinit var binding: FeedbackScreenBinding
	lateinit var viewModel: CompatibilityViewModel

	companion object {
		const val defaultValue = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection has to come before anything reads amplitudeHelper or viewModelFactory, because
		// using a lateinit field before it is set throws.
		ComponentHolder.appComponent.injectCompatibilityResultActivity(this)

		binding = FeedbackScreenBinding.inflate(layoutInflater)
		setContentView(binding.root)

		viewModel =
			ViewModelProviders.of(this, viewModelFactory).get(CompatibilityViewModel::class.java)

		// A missing extra gives -1. That value is passed to calculateCompatibility unchanged, with
		// no check here.
		val signId1 = intent.getIntExtra("sign_id1", -1)
		val signId2 = intent.getIntExtra("sign_id2", -1)

		// The result for both signs is computed in the view model's scope and delivered through resultState
		viewModel.viewModelScope.launch {
			viewModel.calculateCompatibility(signId1, signId2)
		}
		viewModel.resultState.observe(this, ResultObserver(this))

		binding.iconView.setOnClickListener(BackClickListener(this))
		// Tags the embedded feedback view with the screen it is shown on.
		binding.feedbackView.setScreenFrom("match_result")

		amplitudeHelper.logEvent("compatibility_result_opened")
	}
}
