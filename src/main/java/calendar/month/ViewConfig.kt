/*
 * Layout ids for day cells and for month headers and footers.
 */
package calendar.month

import androidx.annotation.LayoutRes

data class ViewConfig(
  @LayoutRes val dayViewRes: Int,
  @LayoutRes val monthHeaderRes: Int,
  @LayoutRes val monthFooterRes: Int,
  val monthViewClass: String?
)
