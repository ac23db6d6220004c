package com.common.android.ui.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import common.extensions.findNavHost as commonFindNavHost
import common.extensions.hideKeyboard as commonHideKeyboard
import common.extensions.observe as commonObserve
import common.extensions.onClick as commonOnClick

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun Fragment.findNavHost(containerId: Int): NavController = commonFindNavHost(containerId)

/** Hides the soft keyboard. */
fun Fragment.hideKeyboard() = commonHideKeyboard()

fun <T> LifecycleOwner.observeState(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

fun <T> LifecycleOwner.observeEvents(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

fun View.setOnClick(block: (View) -> Unit) = commonOnClick(block)
