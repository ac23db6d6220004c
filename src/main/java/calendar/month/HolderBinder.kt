package calendar.month

import java.time.YearMonth

/**
 * Fills a month's header or footer container for the month shown.
 */
interface HolderBinder<T : DayHolder> {
  fun bind(holder: T, month: YearMonth)
}
