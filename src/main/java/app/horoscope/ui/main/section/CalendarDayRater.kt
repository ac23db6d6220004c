/*
 * Rates a date as good, bad or usual from a fixed pattern per month, ignoring the year. Month M
 * picks string M-1 and day D picks character D-1. A '+' means good and a '-' means bad, and any
 * other character means usual.
 */
package app.horoscope.ui.main.section

import android.content.Context
import java.time.LocalDate

class CalendarDayRater (val context: Context){

    enum class DayQuality {
        USUAL, GOOD, BAD
    }

    fun getDayQuality(date: LocalDate): DayQuality {
        val monthRating = dayPatterns.getOrNull(date.monthValue-1)
        // Days past a string's end fall back to '0', which is USUAL. For example, March 1 reads
        // the third string's first character '+', so it is GOOD.
        return when (monthRating?.getOrNull(date.dayOfMonth -1) ?: '0') {
            '+' -> DayQuality.GOOD
            '0' -> DayQuality.USUAL
            '-' -> DayQuality.BAD
            else -> DayQuality.USUAL
        }
    }

    companion object {
        /**
         * One string per month, starting with January, and the strings differ in length.
         */
        private val dayPatterns = arrayOf(
                "-+--++++---0+0++0--+++00-0-+--+",
                "+++++++++00+-+++00++------+++",
                "+++++-+++0--+-+++0-+00----+++++",
                "--+++++---0+0+00--000--++++-++",
                "+++0++0000+0000--00+0-0+-++++++",
                "+0++000-0-000--+++0---++++0+0",
                "++++0---0-0-0+00++0-++++0-0++++",
                "++0----0-+-+0000+0-++00+0++++-0",
                "0---0+0++0--+++-000+++++0-0-0",
                "+--00+0+0000+++-00++++++--+-+++",
                "00+-0++00+++--+++++--+--+++++",
                "--00+++--+++-++0-+--+--+++++--"
        )
    }
}
