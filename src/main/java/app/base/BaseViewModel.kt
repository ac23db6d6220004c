package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // drops all subscriptions without marking the container as disposed
        disposables.clear()
    }
}
