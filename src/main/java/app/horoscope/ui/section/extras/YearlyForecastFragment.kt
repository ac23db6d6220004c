/*
 * Shows the yearly forecast text from a view model shared with the host activity, and hides the
 * feedback widget while that text is blank. The scroll view's touch handling is switched whenever
 * the rewarded-unlock loading state changes. Injection in onCreate must run before onViewCreated
 * reads viewModelFactory.
 */
package app.horoscope.ui.section.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import astrology.daily.horoscope.R
import core.extensions.observe
import com.tl.astrology.ui.feedback.FeedbackView
import app.compat.rate.GeneralViewModel
import app.main.factory.RewardedUnlockViewModel
import app.base.BaseFragment
import com.tl.custom_views.PlaceholderTextView
import timber.log.Timber

class YearlyForecastFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_yearly_forecast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to the activity, so this fragment reads the same instances
        // as other fragments of that activity.
        val viewModel = ViewModelProviders.of(
            requireActivity(), viewModelFactory
        ).get(GeneralViewModel::class.java)
        // Bound to viewLifecycleOwner, so text updates stop when the view is destroyed, even if
        // the fragment itself lives on.
        viewLifecycleOwner.observe(viewModel.dateText, this::updatePrediction)
        val rewardedScreenViewModel = ViewModelProviders.of(
            requireActivity(), viewModelFactory
        ).get(RewardedUnlockViewModel::class.java)
        // Each loading-state value installs a fresh FlagTouchListener, which replaces the previous
        // one because a view holds a single touch listener.
        observe(rewardedScreenViewModel.loadingState, this::handleLockScroll)
        view?.findViewById<FeedbackView>(R.id.feedbackView)!!.setScreenFrom("yearly_horoscope")
    }

    private fun updatePrediction(str: String) {
        Timber.d("renderText $str")
        view?.findViewById<PlaceholderTextView>(R.id.tvYearly)!!.text = str
        // A blank text such as "  " hides the feedback view; any non-blank text shows it again.
        view?.findViewById<View>(R.id.feedbackView)!!.visibility =
            if (str.isBlank()) View.GONE else View.VISIBLE
    }

    private fun handleLockScroll(loadingState: Boolean) {
        view?.findViewById<NestedScrollView>(R.id.rootScroll)!!
            .setOnTouchListener(FlagTouchListener(loadingState))
    }
}
