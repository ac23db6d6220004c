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
    private val zodiacUtils: ZodiacUtils,
    getMatchResult: ZodiacSignLookup,
    userRepository: UserRepository,
    amplitudeHelper: AnalyticsHelper,
    networkHandler: ContextHolder,
    val monthFirst: Boolean,
) : BaseViewModel() {
    val compatibilityState = MutableLiveData<SignItem?>()
    val firstSignState = MutableLiveData<SignItem.BoxedIconItem?>()
    val secondSignState = MutableLiveData<SignItem.IconItem?>()
    val birthdayPref = userRepository.rxPrefs.a("birthday")
    val monthHintState = MutableLiveData<Int>()
    val dayHintState = MutableLiveData<Int>()
    val resultState = MutableLiveData<CompatibilityResult?>()
    val event = LiveEvent<Unit>()

    /**
     * The order is second, compatibility, first; any code indexing this list relies on it.
     */
    val stateList: List<MutableLiveData<out SignItem?>> =
        listOf(

            secondSignState,
            compatibilityState,
            firstSignState,
        )

    init {
        // The unchecked cast expects the birthday preference to hold a Long.
        @Suppress("UNCHECKED_CAST")
        disposables.b(
            (birthdayPref as c.i.a.a.c_2<Long>)
                .d
                .h(l.b.u.a.b_3)
                .c(ChartIdMapper(this))
                .e(l.b.o.a.a.a())
                .f(
                    ResultConsumer(this),
                    l.b.s.b.a.e,
                    l.b.s.b.a.c_4,
                    l.b.s.b.a.d,
                ),
        )
        // monthFirst swaps the two date hints: with false, the first field hints day and the
        // second hints month.
        monthHintState.value =
            if (monthFirst) {
                R.string.hint_date_month
            } else {
                R.string.hint_date_day

            }
        // This is always the opposite hint of monthHintState.
        dayHintState.value =
            if (monthFirst) {
                R.string.hint_date_day
            } else {
                R.string.hint_date_month
            }
    }

}
