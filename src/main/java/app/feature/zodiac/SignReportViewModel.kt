package app.feature.zodiac

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.data.birth.factory.ZodiacDependencies
import app.data.repository.factory.CharacteristicRepository
import app.remoteconfig.ZodiacUtils

class SignReportViewModel(
    val zodiacDependencies: ZodiacDependencies,
    val characteristicRepository: CharacteristicRepository,
    val zodiacUtils: ZodiacUtils
) : BaseViewModel() {

    // The onboarding sign screen's text, picture and name messages.
    val signTextState by lazy { MutableLiveData<UiMessage>() }
    val signImageState by lazy { MutableLiveData<UiMessage>() }
    val signNameState by lazy { MutableLiveData<UiMessage>() }

    /**
     * Reading the lazy properties here creates all three LiveData at construction; the order is
     * text, name, image.
     */
    private val liveDataList: List<MutableLiveData<out UiMessage>> =
        listOf(signTextState, signNameState, signImageState)

    /** Every message of the three LiveData above, as one stream for the screen. */
    val viewState = MediatorLiveData<UiMessage>().apply {
        liveDataList.forEach { source -> addSource(source) { value = it } }
    }
}
