package app.lib.ext.lifecycle.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import common.extensions.observeLiveData as commonObserveLiveData

// Hands on to the project helpers in common.extensions (the screens import them from this package).

/** Null values are skipped. */
fun <T : Any> observeLiveData(owner: LifecycleOwner, liveData: LiveData<out T?>, block: (T) -> Unit) =
    commonObserveLiveData(owner, liveData, block)
