/*
 * Container for one calendar cell; it looks up the day text view once, so bind() can reuse it.
 */
package app.horoscope.ui.main.section

import android.view.View
import android.widget.TextView
import astrology.daily.horoscope.R
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewHolder(view: View) : ViewContainer(view) {
    val dayText: TextView = view.findViewById(R.id.calendarDayText)
}
