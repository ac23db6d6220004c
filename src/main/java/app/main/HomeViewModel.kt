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
    private val userRepository: UserRepository,
    private val billingRepository: BillingRepository,
    private val zodiacUtils: ZodiacUtils,
) : BaseViewModel() {
    /**
     * The birthday is stored as a Long under the key "birthday".
     */
    private val birthdayPref = userRepository.rxPrefs.getLong(
        "birthday"
    )

    private val itemLiveData = MutableLiveData<HomeItem.HomeItemImage>()
    private val events = LiveEvent<HomeEffect>()
    private val itemLiveDatas =
        listOf<MutableLiveData<HomeItem.HomeItemImage>>(itemLiveData)

    init {
        val birthdayDisposable =
            birthdayPref.asObservable()
                .onErrorReturnItem(userRepository.birthday?.time)
                .map(TickMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateConsumer(this))
        disposables.add(birthdayDisposable)
    }
}
