/*
 * Maps dates to zodiac signs. A date becomes a day and a month, and getZodiacIndex turns them into
 * an index from 0 to 11. getSignByIndex then picks that entry from signs, so signs must hold
 * twelve entries in that order.
 */
package app.remoteconfig

import android.annotation.SuppressLint
import app.utils.ViewUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ZodiacUtils(@JvmField val signs: List<SignInfo>) {

    fun getSignByMillis(millis: Long): SignInfo {
        return getSignByDate(Date(millis))
    }

    // The names callers use for the lookups here.
    fun getSignInfo(millis: Long): SignInfo = getSignByMillis(millis)
    fun getZodiacSign(date: Date): SignInfo = getSignByDate(date)
    fun getZodiac(index: Int): SignInfo = getSignByIndex(index)

    fun getSignByIndex(index: Int?): SignInfo {
        // A null index, as from an impossible date, ends here with IllegalArgumentException rather
        // than returning a sign.
        if (index == null || index < 0 || index > 11)
            throw IllegalArgumentException("Its not a zodiac sign")
        return signs[index]
    }

    fun getSignByDate(date: Date) =
        getSignByIndex(getZodiacIndex(ViewUtils.getDayOfMonth(date), ViewUtils.getMonthNumber(date)))

    /**
     * Maps a day and month to a sign index (index 0 starts on March 21), or null for an invalid date.
     */
    @SuppressLint("SimpleDateFormat")
    fun getZodiacIndex(day: Int, month: Int): Int? {
        try {
            // Strict parsing rejects days the month lacks, such as 31/04 or 30/02, and these then
            // yield null.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy").apply {
                isLenient = false
            }
            dateFormat.parse("$day/$month/2000") // 2000 is a leap year, so 29/02 is accepted
        } catch (e: ParseException) {
            return null
        }
        // Each month splits at the sign boundary day; for example, 20 March gives 11 and 21 March
        // gives 0.
        return when (month) {
            1 -> if (day >= 20) 10 else 9
            // 29 February passes the parse check and, being 19 or later, gives 11.
            2 -> if (day < 19) 10 else 11
            3 -> if (day < 21) 11 else 0
            4 -> if (day < 20) 0 else 1
            5 -> if (day < 21) 1 else 2
            6 -> if (day < 21) 2 else 3
            7 -> if (day < 23) 3 else 4
            8 -> if (day < 23) 4 else 5
            9 -> if (day < 23) 5 else 6
            10 -> if (day < 23) 6 else 7
            11 -> if (day < 22) 7 else 8
            12 -> if (day < 22) 8 else 9
            else -> null
        }
    }
}
