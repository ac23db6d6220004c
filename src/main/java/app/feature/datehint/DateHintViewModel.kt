/*
 * Supplies two date-field hint string resources, ordered by monthFirst, and a closeEvent for the
 * screen to observe.
 */
package app.feature.datehint

import androidx.lifecycle.MutableLiveData

import astrology.daily.horoscope.R

import app.base.BaseViewModel
import app.ui.LiveEvent

class DateHintViewModel(private val monthFirst: Boolean) : BaseViewModel() {

    val closeEvent = LiveEvent<Any>()

    // texts
    val monthHint = MutableLiveData<Int>()
    val dayHint = MutableLiveData<Int>()

    init {
        closeEvent.value = null
        // monthHint holds the first field's label and dayHint the second, so when monthFirst is
        // false, monthHint holds the day hint.
        monthHint.value = if (monthFirst) R.string.hint_date_month else R.string.hint_date_day
        dayHint.value = if (monthFirst) R.string.hint_date_day else R.string.hint_date_month
    }
}
