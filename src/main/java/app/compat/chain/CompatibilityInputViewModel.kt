/*
 * Holds the state of a two-sign compatibility input screen as LiveData fields: a first and second
 * sign, a combined sign item, date-field hint resources, a result and a one-shot event. At
 * construction it subscribes to the stored "birthday" preference. Each emitted value goes through
 * BirthdaySignMapper on the IO scheduler and is delivered to ResultConsumer on the main thread.
 * The subscription is kept in the base class's disposables. The two hint fields are then set, in
 * an order that depends on monthFirst.
 */
package app.compat.chain

import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsHelper
import app.base.BaseViewModel
import app.data.CompatibilityResult
import app.data.UserRepository
import app.data.repository.factory.ZodiacSignLookup
import app.remoteconfig.ZodiacUtils
import app.ui.ContextHolder
import app.ui.LiveEvent
import astrology.daily.horoscope.R

class CompatibilityInputViewModel(
    var signsListResources: List<SignItem.BoxedIconItem>,
    @JvmField val zodiacUtils: ZodiacUtils,
    getMatchResult: ZodiacSignLookup,
    userRepository: UserRepository,
    amplitudeHelper: AnalyticsHelper,
    networkHandler: ContextHolder,
    val monthFirst: Boolean,
) : BaseViewModel() {
    /**
     * Typed as the sealed base, so it can hold either a BoxedIconItem or an IconItem, or null.
     */
    val compatibilityState = MutableLiveData<SignItem?>()
    val firstSignState = MutableLiveData<SignItem.BoxedIconItem?>()
    @JvmField val secondSignState = MutableLiveData<SignItem.IconItem?>()
    /**
     * Reactive preference keyed "birthday", stored as a long; the init block observes it for
     * changes.
     */
    val birthdayPref = userRepository.rxPrefs.getLong("birthday")
    val monthHintState = MutableLiveData<Int>()
    val dayHintState = MutableLiveData<Int>()
    val resultState = MutableLiveData<CompatibilityResult?>()
    val event = LiveEvent<Unit>()

    /**
     * Items keep this order: second sign, combined item, first sign, so code that reads the list
     * by index must follow it.
     */
    val stateList: List<MutableLiveData<out SignItem?>> =
        listOf(

            secondSignState,
            compatibilityState,
            firstSignState,
        )

    init {
        // The suppression covers the cast of BirthdaySignMapper to the RxJava Function type that
        // flatMap expects. Subscribing on io keeps the preference read and the mapping off the
        // main thread, and observing on mainThread lets ResultConsumer set LiveData values
        // directly.
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            birthdayPref
                .asObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(BirthdaySignMapper(this) as io.reactivex.functions.Function<Long, io.reactivex.ObservableSource<app.remoteconfig.SignInfo>>)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    ResultConsumer(this),
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                ),
        )
        // monthFirst swaps the two hints: when it is true the first field hints month and the
        // second hints day, and when it is false the order is reversed.
        monthHintState.value =
            if (monthFirst) {
                R.string.hint_date_month
            } else {
                R.string.hint_date_day

            }
        dayHintState.value =
            if (monthFirst) {
                R.string.hint_date_day
            } else {
                R.string.hint_date_month
            }
    }

}
