package common.utils.extensions.date

import java.util.Date
import common.extensions.dayOfMonth as commonDayOfMonth
import common.extensions.dayOfMonthText as commonDayOfMonthText
import common.extensions.monthNumber as commonMonthNumber
import common.extensions.yearNumber as commonYearNumber

// Hands on to the project helpers in common.extensions (the screens import them from this package).

/** Today's date stands in when there is none. */
fun Date?.dayOfMonth(): Int = (this ?: Date()).commonDayOfMonth()

/** 1 for January; today's date stands in when there is none. */
fun Date?.monthNumber(): Int = (this ?: Date()).commonMonthNumber()

/** Today's date stands in when there is none. */
fun Date?.yearNumber(): Int = (this ?: Date()).commonYearNumber()

/** Two digits; today's date stands in when there is none. */
fun Date?.dayOfMonthText(): String = (this ?: Date()).commonDayOfMonthText()
