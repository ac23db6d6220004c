/*
 * Binds each cell of the calendar view library. It sets the day number and dims days that belong
 * to the neighbouring month. It shows a marker only on the date given to the constructor, and sets
 * a background by the rater's quality. Each branch sets both the shown and the cleared state,
 * because a reused container must lose what an earlier day set.
 */
package app.horoscope.ui.main.section

import android.graphics.Color
import android.view.View
import astrology.daily.horoscope.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.LocalDate

class CalendarDayBinder(val date: LocalDate, val dayRater: CalendarDayRater) : DayBinder<DayViewHolder>{

    override fun create(view: View) = DayViewHolder(view)

    override fun bind(container: DayViewHolder, day: CalendarDay) {
        with(container) {
            dayText.text = day.date.dayOfMonth.toString()
            if (day.owner == DayOwner.THIS_MONTH) {
                dayText.setTextColor(Color.WHITE)
            } else {
                // ARGB white with alpha 0x66, about 40% opacity, for days outside the shown month.
                dayText.setTextColor(Color.parseColor("#66FFFFFF"))
            }

            if (day.date == date) {
                view.findViewById<View>(R.id.marker).apply { visibility = View.VISIBLE }
            } else {
                view.findViewById<View>(R.id.marker).apply { visibility = View.INVISIBLE }
            }
            
            // The when covers all three enum values, so bgRes always gets a value.
            val bgRes = when(dayRater.getDayQuality(day.date)) {
                CalendarDayRater.DayQuality.GOOD -> R.drawable.bg_good_day
                CalendarDayRater.DayQuality.BAD -> R.drawable.bg_bad_day
                // Resource 0 clears the background, so a reused cell drops an earlier good or bad
                // drawable.
                CalendarDayRater.DayQuality.USUAL -> 0
            }
            view.findViewById<View>(R.id.viewBg).setBackgroundResource(bgRes)
        }
    }
}
