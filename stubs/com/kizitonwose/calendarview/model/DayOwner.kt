// Stand-in for kizitonwose CalendarView 1.x (JitPack only, not served): DayOwner.
package com.kizitonwose.calendarview.model

/** Which month a day cell belongs to, relative to the month it is shown in. */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
