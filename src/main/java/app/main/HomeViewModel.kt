/*
 * Holds home-screen state driven by the stored birthday preference. The init block observes that
 * preference on an io thread, maps each value through TickMapper and hands the result to
 * StateConsumer on the main thread. The subscription joins the inherited disposables, and
 * navigation requests go out through events.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.billing.BillingRepository
import app.data.UserRepository
import app.remoteconfig.ZodiacUtils
import app.ui.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeViewModel constructor(
    val userRepository: UserRepository,
    val subscriptionRepository: BillingRepository,
    @JvmField val zodiacUtils: ZodiacUtils,
) : BaseViewModel() {
    private val birthdayPref = userRepository.rxPrefs.getLong(
        "birthday"
    )

    @JvmField val topItemLiveData = MutableLiveData<HomeItem.HomeItemImage>()
    val events = LiveEvent<HomeEffect>()
    private val itemLiveDatas =
        listOf<MutableLiveData<HomeItem.HomeItemImage>>(topItemLiveData)

    init {
        // If the preference stream errors, the repository's birthday in milliseconds is emitted
        // instead, or 0 when it has none, and then the stream completes; that fallback is read
        // once when the chain is built.
        val birthdayDisposable =
            birthdayPref.asObservable()
                .onErrorReturnItem(userRepository.birthday?.time ?: 0L)
                .map(TickMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateConsumer(this))
        disposables.add(birthdayDisposable)
    }
}
