package calendar.month

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import calendar.size.Size
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * One page per month: a header, up to six week rows of seven days, a footer. Each row starts on
 * [firstDayOfWeek]; days of the neighbouring months fill the first and the last row.
 */
class MonthAdapter(
  private val calView: CalendarView,
  private val viewConfig: ViewConfig,
  val months: List<YearMonth>,
  private val firstDayOfWeek: DayOfWeek
) : RecyclerView.Adapter<MonthViewHolder>() {

  /** Ids of the header and footer views of every month layout. */
  val headerId: Int = View.generateViewId()
  val footerId: Int = View.generateViewId()

  /** Size of a day cell; (0, 0) until the calendar has been measured. */
  var daySize = Size(0, 0)

  override fun getItemCount(): Int = months.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
    val context = parent.context
    val root = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setPadding(calView.monthPaddingStart, calView.monthPaddingTop, calView.monthPaddingEnd, calView.monthPaddingBottom)
    }
    root.addView(View(context).apply { id = headerId })
    val weeks = List(MAX_WEEKS) {
      val cells = List(7) { DayCellHolder(viewConfig) }
      WeekHolder(cells).also { week ->
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        cells.forEach { row.addView(it.inflate(row)) }
        week.weekLayout = row
        root.addView(row)
      }
    }
    root.addView(View(context).apply { id = footerId })
    return MonthViewHolder(this, root, weeks, null, null)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
    val weeks = weeksOf(months[position], firstDayOfWeek)
    val binder = calView.dayBinder as DayBinder<ViewContainer>?
    holder.weekHolders.forEachIndexed { row, week ->
      val days = weeks.getOrNull(row)
      week.weekLayout?.visibility = if (days == null) View.GONE else View.VISIBLE
      week.dayHolders.forEachIndexed { column, cell ->
        cell.resize(daySize)
        cell.bind(days?.get(column), binder)
      }
    }
  }

  companion object {
    const val MAX_WEEKS = 6

    /** The week rows of [month]: whole weeks from the one holding the 1st to the one holding the last day. */
    fun weeksOf(month: YearMonth, firstDayOfWeek: DayOfWeek): List<List<CalendarDay>> {
      val first = month.atDay(1)
      var weekStart = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
      val weeks = mutableListOf<List<CalendarDay>>()
      while (!weekStart.isAfter(month.atEndOfMonth())) {
        weeks += List(7) { i ->
          val date = weekStart.plusDays(i.toLong())
          val order = YearMonth.from(date).compareTo(month)
          val owner = when {
            order < 0 -> DayOwner.PREVIOUS_MONTH
            order > 0 -> DayOwner.NEXT_MONTH
            else -> DayOwner.THIS_MONTH
          }
          CalendarDay(date, owner)
        }
        weekStart = weekStart.plusDays(7)
      }
      return weeks
    }
  }
}
