/*
 * Shows the day's predictions as a list and, for subscribers, a banner saying whether today is a
 * good or bad day for a haircut. Dependencies are injected in onCreate, the binding is created in
 * onCreateView, and onViewCreated then takes the activity-scoped GeneralViewModel and starts
 * observing. Each new dailyPredictions list goes to updatePrediction, which rebuilds the list and
 * may refresh the banner. The banner state comes from both the stored viewModel and
 * billingRepository, so updateHaircutBanner needs onViewCreated to have run first.
 */
package app.horoscope.ui.section.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.billing.BillingRepository
import app.horoscope.ui.main.section.CalendarDayRater
import app.compat.rate.GeneralViewModel
import astrology.daily.horoscope.R
import astrology.daily.horoscope.databinding.FragmentDailyForecastBinding
import com.tl.astrology.data.Predictions
import core.extensions.observe
import java.text.DateFormatSymbols
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber

class DailyForecastFragment : BaseFragment() {

    @Inject
    lateinit var billingRepository: BillingRepository

    @Inject
    lateinit var haircutCalendarHelper: CalendarDayRater

    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before the
     * view exists.
     */
    lateinit var binding: FragmentDailyForecastBinding

    /**
     * Assigned only in onViewCreated; updateHaircutBanner reads it, so calling it earlier throws
     * an uninitialized-property error.
     */
    lateinit var viewModel: GeneralViewModel
    
    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Must come before onViewCreated, which reads the injected billingRepository and, through
        // updateHaircutBanner, haircutCalendarHelper.
        appComponent.inject(this@DailyForecastFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_daily_forecast, container, false)
        binding = FragmentDailyForecastBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so fragments of the same activity share this GeneralViewModel
        // instance and its prediction data.
        viewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)[GeneralViewModel::class.java].also { viewModel ->
                observe(viewModel.dailyPredictions, ::updatePrediction)
            }

        binding.feedbackView.setScreenFrom("daily_horoscope")

        // Bound to viewLifecycleOwner rather than the fragment, so the observer is removed when
        // the view is destroyed and not stacked when it is recreated.
        billingRepository.isSubscribedLiveData.observe(viewLifecycleOwner, BannerVisibilityObserver(this))

        // Only writes the locale's short weekday names to the debug log; nothing on screen depends
        // on it.
        DateFormatSymbols.getInstance().shortWeekdays.forEach { w -> Timber.d("weekday $w") }
    }

    private fun updatePrediction(predictions: List<Predictions>) {
        Timber.d("renderText $predictions")
        // A new adapter is built for each emitted list, so the whole list is redrawn every time.
        binding.rvDaily.adapter = PredictionAdapter(predictions)
        // Feedback is offered only when there is at least one prediction to rate.
        binding.feedbackView.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE

        if (predictions.isNotEmpty() && billingRepository.isSubscribed) {
            // The banner is only refreshed for a non-empty list, so an empty one leaves it as last
            // set; like BannerVisibilityObserver, only a subscriber gets it.
            updateHaircutBanner()
        }
    }

    fun updateHaircutBanner() {
        val today = LocalDate.now()

        // The rating is for the device's current date, taken fresh on each call.
        val quality = haircutCalendarHelper.getDayQuality(today)

        // Reads the view model's current value rather than a parameter, so a direct call makes the
        // same emptiness check; a null value counts as empty and hides the banner.
        val hasPrediction = viewModel.dailyPredictions.value?.isNotEmpty() ?: false

        if (hasPrediction) {
            // A usual day hides the banner
            when (quality) {
                CalendarDayRater.DayQuality.USUAL -> {
                    binding.haircutBanner.visibility = View.GONE
                }
                // GOOD and BAD differ only in string and color; the same color tints both the
                // title and the image. Example: a non-empty list and a BAD day give a visible
                // banner with bad_day text in haircut_bad_day color.
                CalendarDayRater.DayQuality.GOOD -> {
                    binding.haircutBanner.visibility = View.VISIBLE
                    binding.goodBadDayTitle.setText(R.string.good_day)
                    val color = ContextCompat.getColor(requireContext(), R.color.haircut_good_day)
                    binding.goodBadDayTitle.setTextColor(color)
                    binding.haircutImage.setColorFilter(color)
                }
                CalendarDayRater.DayQuality.BAD -> {
                    binding.haircutBanner.visibility = View.VISIBLE
                    binding.goodBadDayTitle.setText(R.string.bad_day)
                    val color = ContextCompat.getColor(requireContext(), R.color.haircut_bad_day)
                    binding.goodBadDayTitle.setTextColor(color)
                    binding.haircutImage.setColorFilter(color)
                }
            }
        } else {
            binding.haircutBanner.visibility = View.GONE
        }
    }
}
