/*
 * Reads the stored birthday once, when the view model is created, and publishes the image of the
 * matching zodiac sign through signImage.
 */
package answers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.UserRepository
import app.remoteconfig.ZodiacUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class AnswersContainerViewModel(
    private val userRepository: UserRepository,
    private val zodiacUtils: ZodiacUtils
) : BaseViewModel() {

    val signImage = MutableLiveData<Int>()

    init {
        // The lookup runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            val birthday = userRepository.birthday
            // When no birthday is stored, signImage is never set, so its observers receive no
            // value.
            if (birthday == null) {
                Timber.e("Birthdate doesnt exist in repository")
            } else {
                val sign = zodiacUtils.getSignByDate(birthday)
                signImage.postValue(sign.image)
            }
        }
    }
}
