package com.common.android.utils.ext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.util.Date
import common.extensions.dayOfMonth as commonDayOfMonth
import common.extensions.monthNumber as commonMonthNumber
import common.extensions.observeLiveData
import common.extensions.showKeyboard as commonShowKeyboard
import common.extensions.yearNumber as commonYearNumber

// Hands on to the project helpers in common.extensions (the screens import them from this package).

/** Null values are skipped: a page's handlers take the values themselves (the date hint's close event starts null). */
fun <T : Any> LifecycleOwner.observe(liveData: LiveData<out T?>, block: (T) -> Unit) = observeLiveData(this, liveData, block)

fun dayOfMonth(date: Date): Int = date.commonDayOfMonth()

/** 1 for January. */
fun month(date: Date): Int = date.commonMonthNumber()

fun year(date: Date): Int = date.commonYearNumber()

/** Focuses [view] and shows the keyboard. */
fun requestFocus(view: View?) = commonShowKeyboard(view)
