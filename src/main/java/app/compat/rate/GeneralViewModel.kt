/*
 * Builds all of its state during construction. The sign is computed once from the stored birthday.
 * Then init sets the header and starts three independent loads: a coroutine for the predictions
 * and two Rx chains whose Disposables join the inherited disposables.
 */
package app.compat.rate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.factory.AnalyticsHelper
import app.base.BaseViewModel
import app.data.UserRepository
import app.data.repository.factory.YearlyMapper
import app.data.repository.factory.YearlyRepository
import app.di.client.HoroscopeRepository
import app.horoscope.ui.section.HoroscopeHeader
import app.remoteconfig.SignInfo
import app.remoteconfig.ZodiacUtils
import app.ui.ContextHolder
import com.tl.astrology.data.Predictions
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The horoscopes tab's state, shared by the tab and its four forecasts: the user's sign in the
 * header, the daily and monthly predictions from the horoscope API, the yearly text from the
 * bundled content, and the rate-us prompt once it is due.
 */
class GeneralViewModel(
    @JvmField val userRepository: UserRepository,
    val yearlyRepository: YearlyRepository,
    val horoscopeRepository: HoroscopeRepository,
    @JvmField val zodiacUtils: ZodiacUtils,
    @JvmField val amplitudeHelper: AnalyticsHelper,
    val contextHolder: ContextHolder
) : BaseViewModel() {

    /**
     * Plain LiveData keeps its last value, so an observer that subscribes later, for example after
     * rotation, gets the same event again.
     */
    @JvmField
    val eventState = MutableLiveData<ViewEvent>()

    @JvmField
    val dateText = MutableLiveData<String>()

    val dailyPredictions = MutableLiveData<List<Predictions>>()
    val monthlyPredictions = MutableLiveData<List<Predictions>>()
    val headerData = MutableLiveData<HoroscopeHeader.HeaderItem>()

    /** True until the horoscope API call has ended, whatever its outcome. */
    val loadingState = MutableLiveData(true)

    /** The user's sign, by the stored birthday (the epoch when none is stored). */
    private val birthdayMillis = userRepository.birthday?.time ?: 0L
    /**
     * Initialisers run in declaration order, so birthdayMillis and sign must stay above
     * selectedIndex and init. selectedIndex is -1 when signs holds no equal entry.
     */
    private val sign: SignInfo = zodiacUtils.getSignByMillis(birthdayMillis)

    /** Index of the user's sign in the sign list (0 = Aries). */
    val selectedIndex: Int = zodiacUtils.signs.indexOf(sign)

    init {
        headerData.value = HoroscopeHeader.HeaderItem(sign.name, sign.icon)
        loadHoroscope()
        loadYearly()
        checkRateDialog()
    }

    private fun loadHoroscope() {
        // Runs off the main thread and is cancelled along with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val horoscope = try {
                horoscopeRepository.getHoroscope(sign.signEnKey, true)
            } catch (e: Exception) {
                Timber.w(e, "horoscope for ${sign.signEnKey} not loaded")
                null
            }
            // A failed call leaves both lists empty, so the screens show no cards.
            dailyPredictions.postValue(horoscope?.daily ?: emptyList())
            monthlyPredictions.postValue(horoscope?.monthly ?: emptyList())
            // Uses postValue because this runs on an IO thread; loading ends only after both lists
            // are posted.
            loadingState.postValue(false)
        }
    }

    /**
     * YearlySignMapper returns Object, hence the unchecked cast below.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadYearly() {
        // The millis become a sign, the sign becomes its signEnKey, and the key becomes a yearly
        // result through YearlyMapper. Each result is logged and then given to YearlyReceiver, and
        // errors go to ErrorReporter.
        disposables.add(
            Observable.just(birthdayMillis)
                .flatMap { millis -> YearlySignMapper(this).apply(millis) as Observable<SignInfo> }
                .map { it.signEnKey }
                .flatMapSingle(YearlyMapper(yearlyRepository))
                .doOnNext(RxChainLogger.INSTANCE)
                .subscribe(YearlyReceiver(this), ErrorReporter(this))
        )
    }

    private fun checkRateDialog() {
        // The flag is read once, at construction; if either filter rejects the value,
        // RateDialogShower never runs.
        disposables.add(
            Observable.just(userRepository.prefs.getBoolean("is_rate_us_dialog_shower", false))
                .filter(NotTruePredicate.INSTANCE)
                .filter(RateDialogDueChecker(this))
                .subscribe(RateDialogShower(this), ErrorReporter(this))
        )
    }
}
