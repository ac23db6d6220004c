/*
 * Provides a lifecycle-bound LiveData observer that skips nulls, and a dp-to-pixel conversion. The
 * conversion takes Resources.getSystem() metrics and needs no Context, and toInt truncates: 3 dp
 * at density 2.625 is 7.875, which gives 7 px.
 */
package core.extensions

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [liveData] for as long as this owner lives and hands each non-null value to [block].
 */
fun <T : Any> LifecycleOwner.observe(liveData: LiveData<out T?>, block: (T) -> Unit) {
    // value?.let skips nulls, so a LiveData set to null never calls block.
    liveData.observe(this, Observer { value -> value?.let(block) })
}

/**
 * This many density-independent pixels in whole pixels of the device's screen.
 */
fun Int.dpToIntPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
