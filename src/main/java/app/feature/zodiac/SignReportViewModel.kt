package app.feature.zodiac

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.data.birth.factory.ZodiacDependencies
import app.data.repository.factory.CharacteristicRepository
import app.remoteconfig.ZodiacUtils

class SignReportViewModel(
    private val signUseCase: ZodiacDependencies,
    private val signReportUseCase: CharacteristicRepository,
    val zodiacUtils: ZodiacUtils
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

    /** Every message of the three LiveData above, as one stream for the screen. */
    val viewState = MediatorLiveData<UiMessage>().apply {
        liveDataList.forEach { source -> addSource(source) { value = it } }
    }

    // The names the onboarding sign screen reads the use cases under.
    val zodiacDependencies: ZodiacDependencies get() = signUseCase
    val horoscopeRepository: CharacteristicRepository get() = signReportUseCase

    // The onboarding sign screen's picture and name messages; the text arrives on resultLiveData.
    val signImageState: MutableLiveData<UiMessage> get() = loadingLiveData
    val signNameState: MutableLiveData<UiMessage> get() = errorLiveData
}
