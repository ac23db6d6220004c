package com.common.core.helpers.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import java.util.Date
import common.extensions.calculateAge as commonCalculateAge
import common.extensions.findNavHost as commonFindNavHost
import common.extensions.observe as commonObserve

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

fun <T> LifecycleOwner.observeEvent(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

fun Fragment.findNavController(containerId: Int): NavController = commonFindNavHost(containerId)

fun Date?.calculateAge(): Int = commonCalculateAge()
