package calendar.month

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MonthViewHolder(
  adapter: MonthAdapter,
  rootLayout: ViewGroup,
  val weekHolders: List<WeekHolder>,
  var startCallback: HolderBinder<DayHolder>?,
  var endCallback: HolderBinder<DayHolder>?
) : RecyclerView.ViewHolder(rootLayout) {

  /**
   * Both views are looked up once, at construction, by the resource ids the adapter supplies.
   */
  val headerView: View = rootLayout.findViewById(adapter.headerRes)

  val footerView: View = rootLayout.findViewById(adapter.footerRes)

  /**
   * Stays null until assigned from outside this class.
   */
  var startDay: DayHolder? = null

  var endDay: DayHolder? = null
}
