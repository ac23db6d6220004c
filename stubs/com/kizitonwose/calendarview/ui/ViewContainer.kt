// Stand-in for kizitonwose CalendarView 1.x (JitPack only, not served): ViewContainer.
package com.kizitonwose.calendarview.ui

import android.view.View
import calendar.month.DayHolder

/** Holds the views of one day cell; subclasses look up their child views once. */
open class ViewContainer(val view: View) : DayHolder(view)
