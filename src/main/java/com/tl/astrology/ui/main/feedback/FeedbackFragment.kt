/*
 * Shows a contact form with an email field and a message field. Pressing send reads both fields,
 * logs an analytics event through the view model's helper, and passes the text to the feedback
 * repository with a FeedbackCallback that wraps the view model. When the view model's feedbackSent
 * emits, the fragment navigates back. Injection in onCreate must run before onViewCreated, because
 * that is where the view model is built from viewModelFactory.
 */
package com.tl.astrology.ui.main.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.R
import app.base.BaseFragment
import app.compat.network.FeedbackViewModel
import com.tl.base.observe
import com.tl.base.onClick

class FeedbackFragment : BaseFragment() {

	private lateinit var viewModel: FeedbackViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_feedback, container, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// onCreate runs before onViewCreated, so viewModelFactory is set by the time the view
		// model is requested.
		appComponent.injectFeedbackFragment(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.viewModel =
			ViewModelProviders.of(this, viewModelFactory).get(FeedbackViewModel::class.java)
		// Closes the form by popping the navigation back stack each time feedbackSent emits.
		observe(viewModel.feedbackSent) {
			findNavController().navigateUp()
		}
		val navController = findNavController()
		setToolbarTitle(getString(R.string.contact_us), navController)
		view.findViewById<View>(R.id.btnSend).onClick {
			// Fields are read from the fragment's current view at click time
			val email = this.view!!.findViewById<EditText>(R.id.etEmail).text.toString()
			val message = this.view!!.findViewById<EditText>(R.id.etMessage).text.toString()
			// Neither field is checked for emptiness here. Both strings go to analytics and to the
			// repository exactly as typed.
			viewModel.amplitudeHelper.send("feedback_send_click", FeedbackEmailBuilder(email, message))
			viewModel.feedbackRepository.sendFeedback(email, message, FeedbackCallback(viewModel))
		}
	}
}
