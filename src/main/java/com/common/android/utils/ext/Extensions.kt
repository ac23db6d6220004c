package com.common.android.utils.ext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.util.Date
import common.extensions.dayOfMonth as commonDayOfMonth
import common.extensions.monthNumber as commonMonthNumber
import common.extensions.observe as commonObserve
import common.extensions.showKeyboard as commonShowKeyboard
import common.extensions.yearNumber as commonYearNumber

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

fun dayOfMonth(date: Date): Int = date.commonDayOfMonth()

/** 1 for January. */
fun month(date: Date): Int = date.commonMonthNumber()

fun year(date: Date): Int = date.commonYearNumber()

/** Focuses [view] and shows the keyboard. */
fun requestFocus(view: View?) = commonShowKeyboard(view)
