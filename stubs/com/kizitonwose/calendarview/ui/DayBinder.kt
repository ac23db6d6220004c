// Stand-in for kizitonwose CalendarView 1.x (JitPack only, not served): DayBinder.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes a container for a day cell's view and fills it for each day shown in that cell. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
