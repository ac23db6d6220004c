/*
 * Loads one zodiac sign and exposes it as four LiveData streams plus a one-shot event stream.
 * load() records the id and sends Loading. It then sets the header synchronously from the sign's
 * dates and starts two independent Rx chains. One chain maps the id to a value and then to details
 * through the particulars source. The other fetches the characteristic text. Results go to
 * consumer classes that are handed this view model, and failures are only logged.
 */
package app.horoscope.signinfo.model

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.birth.factory.ZodiacDependencies
import app.data.repository.factory.CharacteristicRepository
import app.data.repository.factory.ZodiacDataSource
import app.remoteconfig.ZodiacUtils
import app.ui.ContextHolder
import app.ui.LiveEvent
import app.data.repository.factory.IdToValueMapper
import app.data.repository.factory.ZodiacDetailsMapper
import io.reactivex.Single
import java.text.SimpleDateFormat
import timber.log.Timber

class ZodiacInfoViewModel(
  val zodiacUtils: ZodiacUtils,
  val getParticularsReport: ZodiacDataSource,
  val getSignGeneralReport: CharacteristicRepository,
  getSign: ZodiacDependencies,
  networkHandler: ContextHolder
) : BaseViewModel() {
  /**
   * load() writes these with value, which LiveData only accepts on the main thread, so load() must
   * be called there.
   */
  val generalLiveData: MutableLiveData<ZodiacInfoState.SignHeader> = MutableLiveData()
  val particularsLiveData: MutableLiveData<ZodiacInfoState.SignDetails> = MutableLiveData()
  val scoreLiveData: MutableLiveData<ZodiacInfoState.ScoreItem> = MutableLiveData()
  val textLiveData: MutableLiveData<ZodiacInfoState.TextItem> = MutableLiveData()
  /**
   * Stays -1 until load() is first called.
   */
  var  currentSignId: Long = -1L
  val eventLiveData: LiveEvent<ZodiacInfoEvent> = LiveEvent<ZodiacInfoEvent>()
  
  /**
   * The order is general, score, particulars, text, which is not the order of declaration. Anything
   * that iterates the list gets that order.
   */
  val liveDataList: List<MutableLiveData<out ZodiacInfoState>> = listOf(generalLiveData, scoreLiveData,
      particularsLiveData, textLiveData)

  /**
   * Shows the sign at [signId] (0 = Aries): its name, dates and number at once, then its details
   * and its characteristic from the bundled content.
   */
  @Suppress("UNCHECKED_CAST")
  fun load(signId: Int) {
    currentSignId = signId.toLong()
    // Sent before the header is set, so observers see Loading first.
    eventLiveData.value = ZodiacInfoEvent.Loading()
    val sign = zodiacUtils.getSignByIndex(signId)
    // Uses the default locale, so a sign from Mar 21 to Apr 19 formats as "Mar 21" and "Apr 19".
    val dayFormat = SimpleDateFormat("MMM d")
    // With the dates above the header text is "Mar 21•Apr 19", and signId 0 becomes signNumber 1.
    generalLiveData.value = ZodiacInfoState.SignHeader(
      sign.name,
      ZodiacInfoMaps().joinDates(listOf(dayFormat.format(sign.from), dayFormat.format(sign.to))),
      signId + 1
    )
    // The two chains are not ordered against each other, so the details and the text can arrive in
    // either order.
    disposables.add(
      Single.just(signId)
        .flatMap { IdToValueMapper(getParticularsReport).apply(it) as Single<String> }
        .flatMap(ZodiacDetailsMapper(getParticularsReport))
        .subscribe(SignInfoResultConsumer(this)) { Timber.w(it, "sign details") }
    )
    disposables.add(
      getSignGeneralReport.getCharacteristic(signId)
        .subscribe(SignInfoTextConsumer(this)) { Timber.w(it, "sign characteristic") }
    )
  }
}
