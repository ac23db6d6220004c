/*
 * Groups one week's day holders with a layout that is assigned later.
 */
package calendar.month

import android.widget.LinearLayout

class WeekHolder(val dayHolders: List<DayCellHolder>) {

  var weekLayout: LinearLayout? = null
}
