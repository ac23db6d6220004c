/*
 * Exposes the user's profile settings as LiveData bound to keys in the user repository's
 * preferences, each with its own default, and reports subscription status from the billing
 * repository.
 */
package app.ui.settings.actions

import app.base.BaseViewModel
import app.billing.BillingRepository
import app.data.UserRepository
import app.ui.LongPrefLiveData
import app.ui.PrefLiveData
import app.ui.StringPrefLiveData
import app.ui.SafeLongPrefLiveData
import app.ui.BooleanPrefLiveData
import java.util.Date

class UserProfileViewModel(
    val userRepository: UserRepository,
    private val billingRepository: BillingRepository
) : BaseViewModel() {

    val userName: PrefLiveData<String> = StringPrefLiveData(userRepository.prefs, "name", "")
    val birthday: PrefLiveData<Long> = LongPrefLiveData(userRepository.prefs, "birthday", 0L)
    /**
     * This value is stored under a separate key from birthday, so the date and the time value are
     * kept apart.
     */
    val birthdayTimestamp: PrefLiveData<Long> = SafeLongPrefLiveData(userRepository.prefs, "birthday_time", 0L)
    val placeOfBirth: PrefLiveData<String> = StringPrefLiveData(userRepository.prefs, "place_of_birth", "")
    val relationship: PrefLiveData<Boolean> = BooleanPrefLiveData(userRepository.prefs, "relationship", true)
    val gender: PrefLiveData<Boolean> = BooleanPrefLiveData(userRepository.prefs, "gender", true)
    val notifications: PrefLiveData<Boolean> =
        BooleanPrefLiveData(userRepository.prefs, "notifications", false)
    /**
     * These Date fields are not tied to preferences; they stay null until a caller sets them.
     */
    var birthdayDate: Date? = null
    var birthdayTimeDate: Date? = null

    /**
     * This asks the billing repository on each call rather than caching the answer.
     */
    fun hasSubscription(): Boolean= billingRepository.isSubscribed()
}
