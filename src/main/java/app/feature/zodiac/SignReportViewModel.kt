package app.feature.zodiac

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.data.birth.factory.ZodiacDependencies
import app.data.repository.factory.CharacteristicRepository
import app.remoteconfig.ZodiacUtils

class SignReportViewModel(
    private val signUseCase: ZodiacDependencies,
    private val signReportUseCase: CharacteristicRepository,
    private val zodiacUtils: ZodiacUtils
) : BaseViewModel() {

    val resultLiveData by lazy { MutableLiveData<UiMessage>() }
    val loadingLiveData by lazy { MutableLiveData<UiMessage>() }
    val errorLiveData by lazy { MutableLiveData<UiMessage>() }

    /**
     * Reading the lazy properties here creates all three LiveData at construction; the order is
     * result, error, loading.
     */
    private val liveDataList: List<MutableLiveData<out UiMessage>> =
        listOf(resultLiveData, errorLiveData, loadingLiveData)

}
