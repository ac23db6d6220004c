package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    protected val disposables = l.b.p.a()

    override fun onCleared() {
        super.onCleared()
        // drops all subscriptions without marking the container as disposed
        if (!disposables.b_3) {
            val resources: l.b.s.h.c_2<l.b.p.b>? = synchronized(disposables) {
                // Checked again under the lock, since b_3 may change between the first check and
                // taking the lock.
                if (disposables.b_3) {
                    return
                }
                val current = disposables.a
                disposables.a = null
                current
            }
            disposables.e(resources)
        }
    }
}
