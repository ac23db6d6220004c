/*
 * Builds display strings about the user and the device from UserRepository's preferences,
 * ZodiacUtils and the Build constants. Every property recomputes on each read, so it always
 * reflects what is stored at that moment. The *Value() functions and subscriptionManager return
 * the same values and repository under other names.
 */
package app.data

import android.os.Build

import app.billing.BillingRepository
import app.data.settings.factory.RelationshipStatus
import app.remoteconfig.ZodiacUtils

import common.extensions.calculateAge

import java.util.Calendar
import java.util.Date

class UserInfoProvider (
    private val billingRepository : BillingRepository,
    val userRepository: UserRepository,
    private val zodiacUtils: ZodiacUtils
) {

    /**
     * Gives day.month.year without zero padding, so 5 March 1990 gives "5.3.1990". Calendar.MONTH
     * is zero-based, hence the +1. With no birthday, every part is -1, giving "-1.-1.-1".
     */
    val birthdayText: String
        get() = userRepository.birthday.run {
        val year = this?.let { Calendar.getInstance().apply { time = it }.get(Calendar.YEAR) } ?: -1
        val month = this?.let { Calendar.getInstance().apply { time = it }.get(Calendar.MONTH) + 1 } ?: -1

        val day =  this?.let { Calendar.getInstance().apply { time = it }.get(Calendar.DAY_OF_MONTH) } ?: -1
            "$day.$month.$year"
    }

    /**
     * -1 marks a missing register_date, giving an empty string; otherwise the text is
     * Date.toString() in the device time zone.
     */
    val registerDate : String
        get() = userRepository.prefs.getLong("register_date", -1L).takeIf { it != -1L }?.let { Date(it).toString() } ?: ""

    /**
     * Empty when no birthday is stored; otherwise the sign's signEnKey for that date.
     */
    val zodiacName : String
        get() = userRepository.birthday?.let { zodiacUtils.getSignByDate(it).signEnKey } ?: ""

    val androidVersion : String
        get() = "${Build.VERSION.RELEASE} - SDK ${Build.VERSION.SDK_INT}"

    val deviceModel : String
        get() = "${Build.MANUFACTURER}-${Build.MODEL}"

    /**
     * Empty when no birthday is stored; otherwise the calculateAge result as text.
     */
    val ageText : String
        get() = userRepository.birthday?.let { it.calculateAge().toString() } ?: ""

    /**
     * A missing "gender" key reads as false and so reports "female".
     */
    val gender : String
        get() = if(userRepository.prefs.getBoolean("gender", false)) "male" else "female"

    // a stored "true" means single, "false" means in love; labels follow the enum's declaration order
    val relationshipStatus : String
        get() = when ((if (userRepository.prefs.getBoolean("relationship", true)) RelationshipStatus.SINGLE else RelationshipStatus.IN_LOVE).ordinal) {
            0 -> "Single"
            1 -> "In Love"
            2 -> "Married"
            3 -> "Divorced"
            else -> throw NoWhenBranchMatchedException()
        }

    // The names the settings export (SettingsFragment) reads the values above under.
    val subscriptionManager: BillingRepository
        get() = billingRepository
    fun androidVersionValue(): String = androidVersion
    fun modelValue(): String = deviceModel
    fun registerDateValue(): String = registerDate
    fun userGenderValue(): String = gender
    fun userBirthdateValue(): String = birthdayText
    fun userAgeValue(): String = ageText
    fun userZodiacValue(): String = zodiacName
    fun userRelationsValue(): String = relationshipStatus


}
