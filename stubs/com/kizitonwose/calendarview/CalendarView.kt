// Stand-in for kizitonwose CalendarView 1.x (JitPack only, not served): the month calendar view,
// built on the project's calendar.month internals. Members keep the names the app calls:
// w = the internal-config-update flag, d() = update the adapter's month config, e() = scroll to a month.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.R
import calendar.month.MonthAdapter
import calendar.month.ViewConfig
import calendar.size.Size
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The day cell layout, from the cv_dayViewResource attribute. */
    private val dayViewResource: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        // Without cv_dayViewResource this keeps 0, whereas the real view throws
        // IllegalStateException.
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        a.recycle()
    }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** While true, padding changes wait for [d]. */
    var w = false

    var monthPaddingStart = 0
        set(value) { field = value; if (!w) d() }
    var monthPaddingTop = 0
        set(value) { field = value; if (!w) d() }
    var monthPaddingEnd = 0
        set(value) { field = value; if (!w) d() }
    var monthPaddingBottom = 0
        set(value) { field = value; if (!w) d() }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var daySize = Size(0, 0)

    /** Shows the months from [startMonth] to [endMonth], each week starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        if (layoutManager == null) {
            // Always horizontal here; the real view follows its orientation attribute.
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        }
        d()
    }

    /** Rebuilds the month pages with the current configuration. */
    fun d() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val months = generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.toList()
        adapter = MonthAdapter(this, ViewConfig(dayViewResource, 0, 0, null), months, firstDayOfWeek)
            .also { it.daySize = daySize }
    }

    /** Scrolls to [month] when it is one of the months shown. */
    fun e(month: YearMonth) {
        val index = (adapter as? MonthAdapter)?.months?.indexOf(month) ?: -1
        if (index >= 0) scrollToPosition(index)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Square day cells: a seventh of the width left between the month paddings.
        val width = View.MeasureSpec.getSize(widthSpec)
        val side = (width - monthPaddingStart - monthPaddingEnd) / 7
        if (side > 0 && side != daySize.width) {
            daySize = Size(side, side)
            (adapter as? MonthAdapter)?.let {
                it.daySize = daySize
                it.notifyDataSetChanged()
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
