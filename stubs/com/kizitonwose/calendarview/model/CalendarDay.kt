// Stand-in for kizitonwose CalendarView 1.x (JitPack only, not served): CalendarDay.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** A day cell: its date and the month it belongs to. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)
