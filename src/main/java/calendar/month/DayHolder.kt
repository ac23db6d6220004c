/*
 * Holds a day cell's view and is open for subclasses.
 */
package calendar.month

import android.view.View

open class DayHolder(view: View) {

  val itemView: View = view
}
