package app.horoscope.signinfo.model

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.birth.factory.ZodiacDependencies
import app.data.repository.factory.CharacteristicRepository
import app.data.repository.factory.ZodiacDataSource
import app.remoteconfig.ZodiacUtils
import app.ui.ContextHolder
import app.ui.LiveEvent

class ZodiacInfoViewModel(
  val zodiacUtils: ZodiacUtils,
  val getParticularsReport: ZodiacDataSource,
  val getSignGeneralReport: CharacteristicRepository,
  getSign: ZodiacDependencies,
  networkHandler: ContextHolder
) : BaseViewModel() {
  val generalLiveData: MutableLiveData<ZodiacInfoState.SignHeader> = MutableLiveData()
  val particularsLiveData: MutableLiveData<ZodiacInfoState.SignDetails> = MutableLiveData()
  val signLiveData: MutableLiveData<ZodiacInfoState.ScoreItem> = MutableLiveData()
  val textLiveData: MutableLiveData<ZodiacInfoState.TextItem> = MutableLiveData()
  /**
   * Starts at -1 until a sign id is assigned.
   */
  var  currentSignId: Long = -1L
  val eventLiveData: LiveEvent<ZodiacInfoEvent> = LiveEvent<ZodiacInfoEvent>()
  
  /**
   * The order is general, sign, particulars, text, which is not the order of declaration. Anything
   * that iterates the list gets that order.
   */
  val liveDataList: List<MutableLiveData<out ZodiacInfoState>> = listOf(generalLiveData, signLiveData,
      particularsLiveData, textLiveData)
}
