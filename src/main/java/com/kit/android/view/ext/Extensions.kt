package com.kit.android.view.ext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.extensions.observe as commonObserve
import common.extensions.onClick as commonOnClick

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun View.onClick(block: (View) -> Unit) = commonOnClick(block)

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)
