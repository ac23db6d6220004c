/*
 * Shows the month's prediction text and, when there is one, a one-month haircut calendar with a
 * localized weekday header and title. onViewCreated observes monthlyPredictions from the
 * activity-scoped GeneralViewModel and loadingState from RewardedUnlockViewModel. Each prediction
 * list drives updatePrediction, which fills the text and builds the calendar, and each loading
 * state drives handleLockScroll. The fragment keeps no view references, so each method looks up
 * the views it needs through requireView and must run only while the view exists. The calendar's
 * days are rated through CalendarDayBinder using the injected CalendarDayRater.
 */
package app.horoscope.ui.section.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.horoscope.ui.main.section.CalendarDayBinder
import app.horoscope.ui.main.section.CalendarDayRater
import app.compat.rate.GeneralViewModel
import app.main.factory.RewardedUnlockViewModel
import astrology.daily.horoscope.R
import com.kizitonwose.calendarview.CalendarView
import com.tl.astrology.data.Predictions
import com.tl.astrology.ui.feedback.FeedbackView
import com.tl.custom_views.ShimmerPlaceholderTextView
import core.extensions.dpToIntPx
import core.extensions.observe
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import javax.inject.Inject
import timber.log.Timber

class MonthlyForecastFragment : BaseFragment() {

    @Inject
    lateinit var haircutCalendarHelper: CalendarDayRater

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Must come before onViewCreated, because updatePrediction reads haircutCalendarHelper.
        appComponent.inject(this@MonthlyForecastFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monthly_forecast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not kept in a field; the observer alone holds the link to the shared GeneralViewModel.
        ViewModelProviders.of(requireActivity(), viewModelFactory)[GeneralViewModel::class.java].also { viewModel ->
            observe(viewModel.monthlyPredictions, ::updatePrediction)
        }

        // Gives a second source of updates, the rewarded-unlock loading state, which controls
        // scrolling rather than content.
        ViewModelProviders
            .of(requireActivity(), viewModelFactory)[RewardedUnlockViewModel::class.java]
            .also { loadingViewModel ->
                observe(loadingViewModel.loadingState, ::handleLockScroll)
            }

        val feedbackView = requireView().findViewById<FeedbackView>(R.id.feedbackView)
        feedbackView.setScreenFrom("monthly_horoscope")
    }

    private fun updatePrediction(predictions: List<Predictions>) {
        Timber.d("renderText")
        val view = requireView().findViewById<ShimmerPlaceholderTextView>(R.id.tvMonthly)
        // Only the first prediction's text is shown; an empty list passes null.
        view.setText(predictions.firstOrNull()?.text)

        val feedbackView = requireView().findViewById<View>(R.id.feedbackView)
        feedbackView.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE

        val calendarViewContainer = requireView().findViewById<View>(R.id.calendarViewContainer)
        // The calendar and feedback are shown and hidden together, both following whether the list
        // is empty.
        calendarViewContainer.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE

        if (predictions.isNotEmpty()) {
            // Each required lookup throws NullPointerException naming the missing resource. For
            // ivBad, ivGood, tvBad and tvGood the result is discarded, so those lookups only
            // assert that the views are present.
            val calendarView = calendarViewContainer.findViewById<CalendarView>(R.id.calendarView)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.calendarView))
            calendarViewContainer.findViewById<ImageView>(R.id.ivBad)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.ivBad))
            calendarViewContainer.findViewById<ImageView>(R.id.ivGood)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.ivGood))
            val legendLayout = calendarViewContainer.findViewById<LinearLayout>(R.id.legendLayout)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.legendLayout))

            val tv1 = legendLayout.findViewById<TextView>(R.id.tv1)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv1))
            val tv2 = legendLayout.findViewById<TextView>(R.id.tv2)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv2))
            val tv3 = legendLayout.findViewById<TextView>(R.id.tv3)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv3))

            val tv5 = legendLayout.findViewById<TextView>(R.id.tv5)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv5))
            val tv6 = legendLayout.findViewById<TextView>(R.id.tv6)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv6))
            val tv7 = legendLayout.findViewById<TextView>(R.id.tv7)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.tv7))

            // The fourth header label is found by the id vBenefit4, not tv4, but it is still
            // searched inside legendLayout.
            val tv4 = legendLayout.findViewById<TextView>(R.id.vBenefit4)
                ?: throw NullPointerException("Missing required view with ID: " + legendLayout.resources.getResourceName(R.id.vBenefit4))

            calendarViewContainer.findViewById<TextView>(R.id.tvBad)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.tvBad))
            val tvCalendarTitle = calendarViewContainer.findViewById<TextView>(R.id.tvCalendarTitle)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.tvCalendarTitle))
            calendarViewContainer.findViewById<TextView>(R.id.tvGood)
                ?: throw NullPointerException("Missing required view with ID: " + calendarViewContainer.resources.getResourceName(R.id.tvGood))

            val today = LocalDate.now()
            // All four sides get the same 16 value.
            val paddingStart = 16.dpToIntPx()
            val paddingTop = 16.dpToIntPx()
            val paddingEnd = 16.dpToIntPx()
            val paddingBottom = 16.dpToIntPx()

            // the four month paddings are set while w is raised, then d() is called
            calendarView.w = true
            calendarView.monthPaddingStart = paddingStart
            calendarView.monthPaddingTop = paddingTop
            calendarView.monthPaddingEnd = paddingEnd
            calendarView.monthPaddingBottom = paddingBottom
            calendarView.w = false
            calendarView.d()
            // The binder gets today's date and the rater; it is attached before setup builds the
            // month.
            calendarView.dayBinder = CalendarDayBinder(
                today,
                haircutCalendarHelper
            )

            // The same month is passed as both start and end to setup, so the calendar covers only
            // the current month.
            val currentMonth = YearMonth.now()
            // Depends on the default locale, for example SUNDAY for Locale.US and MONDAY for
            // Locale.GERMANY.
            val firstDayOfWeek = WeekFields.of(java.util.Locale.getDefault()).firstDayOfWeek
            Timber.d("firstDayOfWeek $firstDayOfWeek")

            // Get the localized day of week names
            val dayOfWeekSunday = firstDayOfWeek.getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            // DayOfWeek.plus wraps around the week, so with a MONDAY start plus(6) gives SUNDAY.
            // The variable names follow a Sunday start, but each label really holds firstDayOfWeek
            // plus its offset.
            val dayOfWeekMonday = firstDayOfWeek.plus(1).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            val dayOfWeekTuesday = firstDayOfWeek.plus(2).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            val dayOfWeekWednesday = firstDayOfWeek.plus(3).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            val dayOfWeekThursday = firstDayOfWeek.plus(4).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            val dayOfWeekFriday = firstDayOfWeek.plus(5).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())
            val dayOfWeekSaturday = firstDayOfWeek.plus(6).getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())

            // Assign the localized day of week names to the TextViews
            tv1.text = dayOfWeekSunday
            tv2.text = dayOfWeekMonday
            tv3.text = dayOfWeekTuesday
            tv4.text = dayOfWeekWednesday
            tv5.text = dayOfWeekThursday
            tv6.text = dayOfWeekFriday
            tv7.text = dayOfWeekSaturday

            // Using the same firstDayOfWeek as the header keeps tv1 to tv7 aligned with the
            // calendar's columns.
            calendarView.setup(
                currentMonth,
                currentMonth,
                firstDayOfWeek
            )
            calendarView.e(currentMonth)

            // The name is the locale's short month form; no capitalization is applied here.
            val capitalizedMonthName = currentMonth.month.getDisplayName(TextStyle.SHORT, java.util.Locale.getDefault())

            // The title is built from the haircut_calendar format string, using the rater's
            // context rather than the fragment's.
            tvCalendarTitle.text =
                haircutCalendarHelper.context.getString(R.string.haircut_calendar, capitalizedMonthName)
        }
    }

    private fun handleLockScroll(isLocked: Boolean) {
        val scrollView = requireView().findViewById<ScrollView>(R.id.rootScroll)
        // Each call replaces the previous touch listener with one built from the latest flag, so
        // only the newest loading state applies.
        scrollView.setOnTouchListener(PassThroughTouchListener(isLocked))
    }
}
