package calendar.month

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MonthViewHolder(
  adapter: MonthAdapter,
  rootLayout: ViewGroup,
  val weekHolders: List<WeekHolder>,
  var headerBinder: HolderBinder<DayHolder>?,
  var footerBinder: HolderBinder<DayHolder>?
) : RecyclerView.ViewHolder(rootLayout) {

  /**
   * Both views are looked up once, at construction, by the view ids the adapter supplies.
   */
  val headerView: View = rootLayout.findViewById(adapter.headerId)

  val footerView: View = rootLayout.findViewById(adapter.footerId)

  /**
   * Stays null until assigned from outside this class.
   */
  var headerHolder: DayHolder? = null

  var footerHolder: DayHolder? = null
}
