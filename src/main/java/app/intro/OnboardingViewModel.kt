/*
 * Drives the intro flow: the host reports each destination change to onDestinationChanged, which,
 * while the Next button state is enabled, saves that step's answers and emits a NavigateTo for the
 * following step, picking a long or short sequence by a stored flag. Answers live in public
 * mutable fields that callers set before advancing. Birthdays go through parseBirthDate, which
 * both validates them and overwrites birthDate. UI state leaves through five streams merged into
 * viewState, navigation through navigationEvents and errors through alertEvents. Finishing writes
 * onboarding_finished, which checkOnboarding reads to skip the intro later.
 */
package app.intro

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.UserRepository
import app.billing.BillingRepository
import app.data.prefs.factory.ProfileUseCase
import app.data.prefs.factory.SaveDateAction
import app.data.prefs.factory.SaveGenderAction
import app.data.prefs.factory.SaveNameAction
import app.data.prefs.factory.SettingsUseCase
import app.data.prefs.factory.SignInUseCase
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.ZodiacUtils
import app.analytics.factory.AnalyticsHelper
import app.navigation.Screen
import app.base.BaseViewModel
import app.ui.LiveEvent
import astrology.daily.horoscope.R
import com.tl.astrology.ui.workmanager.NotifyWorker
import common.utils.extensions.date.dayOfMonth
import common.utils.extensions.date.dayOfMonthText
import common.utils.extensions.date.monthNumber
import common.utils.extensions.date.yearNumber
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random
import analytics.core.Analytics
import analytics.core.SetFlagAction
import analytics.core.SetIntegerAction
import analytics.core.SetStringListAction
import timber.log.Timber

class OnboardingViewModel (
	val appContext: Context,
	val setBirthday: ProfileUseCase,
	val setName: SignInUseCase,
	val setGender: SettingsUseCase,
	val userRepository: UserRepository,
	val isUsDateFormat: Boolean,
	val billingRepository: BillingRepository,
	val analyticsCore: Analytics,
	val zodiacUtils: ZodiacUtils,
	val firebaseRemoteConfigsHelper: RemoteConfigManager,
	val amplitudeHelper: AnalyticsHelper
) : BaseViewModel() {

	/**
	 * Read when leaving the name step, or the short info step in the short flow, and saved through
	 * SaveNameAction.
	 */
	var userName: String = ""
	/**
	 * Null means no gender was chosen, and then the tracker flag and the saved gender are both
	 * skipped.
	 */
	var isMale: Boolean? = null

	/**
	 * The pattern is fixed as day first, and parseBirthDate reorders US input to match it. It also
	 * sets the format non-lenient, so an impossible day such as 31/02 fails instead of rolling
	 * over.
	 */
	@SuppressLint("SimpleDateFormat")
	private val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")

	@JvmField val buttonState = MutableLiveData<OnboardingState.ButtonState>()
	@JvmField val dotsState = MutableLiveData<OnboardingState.DotsState>()
	@JvmField val policyState = MutableLiveData<OnboardingState.PolicyState>()
	@JvmField val buttonVisibilityState = MutableLiveData<OnboardingState.ButtonVisibilityState>()
	@JvmField val emptyState = MutableLiveData<OnboardingState.EmptyState>()
	/**
	 * Captured once when the view model is created; it is both the default birth date and the
	 * "now" used by the age calculation.
	 */
	private val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
	var birthDate: Date? = today
	/**
	 * Default birth time as "hours:minutes" with no zero padding, read in the default time zone
	 * through the deprecated Date getters; for example "9:5". The birth time step splits it on the
	 * colon and parses both parts as Int, so any value set here must keep that shape.
	 */
	@JvmField var birthTime = "${today.hours}:${today.minutes}"
	/**
	 * Sent to trackers as a string list but stored in prefs as a set, so duplicates and order are
	 * lost in prefs.
	 */
	var interests: List<String> = mutableListOf()
	var relationship: String = ""

	// Initial values of the date input fields, ordered by the date format
	val firstPartInput = MutableLiveData<String>(
		if (isUsDateFormat) birthDate.monthNumber().toString() else birthDate.dayOfMonthText()
	)
	/**
	 * In US format this field holds the day, otherwise the month, mirroring firstPartInput.
	 */
	val secondPartInput = MutableLiveData<String>(
		if (isUsDateFormat) birthDate.dayOfMonthText() else birthDate.monthNumber().toString()
	)
	/**
	 * Eighteen years before the birthDate year, which at creation is the current year.
	 */
	val maxBirthYear = MutableLiveData<String>((birthDate.yearNumber() - 18).toString())
	/**
	 * Carries HideLoader and all navigation; alertEvents carries only ShowBirthdayError.
	 */
	val navigationEvents = LiveEvent<OnboardingEvent>()
	val alertEvents = LiveEvent<OnboardingEvent>()
	/**
	 * The five streams that viewState merges below.
	 */
	val stateList = listOf(buttonState, dotsState, policyState, buttonVisibilityState, emptyState)

	/**
	 * The intro host observes every state stream through this one; each value set on any of them
	 * is passed on as it comes.
	 */
	val viewState: LiveData<OnboardingState> = MediatorLiveData<OnboardingState>().apply {
		stateList.forEach { state -> addSource(state) { value = it } }
	}

	/**
	 * Reads the flag that completeOnboarding writes. If it is set, this jumps to the main screen;
	 * otherwise it emits nothing and the intro continues.
	 */
	fun checkOnboarding(){
		Timber.d("init")
		val isOnboardingFinished = userRepository.prefs.getBoolean("onboarding_finished", false)
		Timber.d("isOnboardingFinished $isOnboardingFinished")
		if (isOnboardingFinished) {
			navigationEvents.value =
				OnboardingEvent.NavigateWithArgs(R.id.action_introMainFragment_to_mainFragment)
		}
	}

	/**
	 * navigateID is the destination just reported, and each known id maps to the action that
	 * leaves it. Null or unknown ids match no branch and do nothing.
	 */
	fun onDestinationChanged(navigateID: Int?){
		// Steps advance only while the Next button is enabled. A null or false button state
		// ignores every destination change.
		when (buttonState.value?.enabled) {
			true -> {
				// The flag defaults to true, so without a stored value the long flow runs:
				// welcome, name, gender, birthday, birth time, relations, interests, loader.
				if (userRepository.prefs.getBoolean("isNewLongOnboarding", true)) {
					when (navigateID) {
						R.id.introWelcomeFragment -> {
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_introWelcomeFragment_to_introNameFragment)
						}
						// HideLoader is posted before the navigation. The name is saved off the
						// main thread by a Completable on the io scheduler, and its result is not
						// awaited here.
						R.id.introNameFragment -> {
							analyticsCore.run {
								navigationEvents.value = OnboardingEvent.HideLoader()
								navigationEvents.value =
									OnboardingEvent.NavigateTo(R.id.action_introNameFragment_to_introGenderFragment)
								Timber.d("userName $userName")
								Completable.fromAction(SaveNameAction(setName, userName)).subscribeOn(Schedulers.io())
									.observeOn(Schedulers.io()).subscribe()
							}
						}
						R.id.introGenderFragment -> {
							analyticsCore.run {
								navigationEvents.value =
									OnboardingEvent.NavigateTo(R.id.action_introGenderFragment_to_introBirthdayFragment)
								// Copied to a local so the null check and the flag both read one
								// value.
								val male = isMale
								if (male == null) {
									Timber.i("Property isMale is null and will be ignored")
								} else {
									Timber.i("setUserProperty. key: isMale, value: $male")
									// Trackers get the flag only while analytics is not disabled;
									// the saved gender below does not depend on that check.
									if (!isDisabled) {
										for (tracker in trackers) {
											execute(SetFlagAction(tracker, "isMale", male))
										}
									}
								}
								isMale?.let {
									Completable.fromAction(SaveGenderAction(setGender, it)).subscribeOn(Schedulers.io())
										.observeOn(Schedulers.io()).subscribe()
								}
							}
						}
						R.id.introBirthdayFragment -> {
							// A failed parse keeps the user on the birthday step and shows an
							// error alert. Notifications are scheduled only after a valid
							// birthday.
							when (saveBirthday()) {
								true -> {
									navigationEvents.value = OnboardingEvent.HideLoader()
									navigationEvents.value =
										OnboardingEvent.NavigateTo(R.id.action_introBirthdayFragment_to_introBirthdayTimeFragment)
									scheduleNotifications()
								}
								false -> alertEvents.value = OnboardingEvent.ShowBirthdayError()
							}
						}
						R.id.introBirthdayTimeFragment -> {
							analyticsCore.run {
								setUserProperty("birthtime", birthTime)
								navigationEvents.value =
									OnboardingEvent.NavigateTo(R.id.action_introBirthdayTimeFragment_to_introRelationsFragment)
								// Only hours and minutes come from birthTime, and seconds are
								// zeroed; the date and milliseconds come from the current time.
								// For example, "9:5" gives today at 09:05:00.
								val date = Date().apply {
									hours = birthTime.split(":")[0].toInt()
									minutes = birthTime.split(":")[1].toInt()
									seconds = 0
								}
								userRepository.setBirthdayTime(date)
							}
						}
						R.id.introRelationsFragment -> {
							analyticsCore.run {
								setUserProperty("relationship", relationship)
								navigationEvents.value =
									OnboardingEvent.NavigateTo(R.id.action_introRelationsFragment_to_introInterestsFragment)
							}
						}
						R.id.introInterestsFragment -> {
							analyticsCore.run {
								Timber.i("setUserProperty. key: interests, value: $interests")
								if (!isDisabled) {
									for (tracker in trackers) {
										execute(SetStringListAction(tracker, "interests", interests))
									}
								}
								// Written with apply, so the prefs write finishes asynchronously.
								userRepository.prefs.edit().putStringSet("interests", interests.toSet())
									.apply()
							}
							// Navigation is emitted after the interests have been sent and stored.
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_introInterestsFragment_to_introLoaderFragment)
						}
						R.id.introLoaderFragment -> {
							// The loader step ends onboarding instead of moving to another intro
							// step.
							completeOnboarding()
						}
					}
				} else {
					// Short flow: welcome, birthday, name, short info, palm ask, loader.
					when (navigateID) {
						R.id.introWelcomeFragment -> {
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_introWelcomeFragment_to_introBirthdayFragment)
						}
						R.id.introBirthdayFragment -> {
							when (saveBirthday()) {
								true -> navigationEvents.value =
									OnboardingEvent.NavigateTo(R.id.action_introBirthdayFragment_to_introNameFragment)
								false -> alertEvents.value = OnboardingEvent.ShowBirthdayError()
							}
						}
						R.id.introNameFragment -> {
							navigationEvents.value = OnboardingEvent.HideLoader()
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_introNameFragment_to_introShortInfoFragment)
							scheduleNotifications()
						}
						R.id.introShortInfoFragment -> {
							navigationEvents.value = OnboardingEvent.HideLoader()
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_introShortInfoFragment_to_palmAskFragment)
							// In this flow, gender and name are both saved when leaving the short
							// info step, not at their own steps.
							isMale?.let {
								Completable.fromAction(SaveGenderAction(setGender, it)).subscribeOn(Schedulers.io())
									.observeOn(Schedulers.io()).subscribe()
							}
							Timber.d("userName $userName")
							Completable.fromAction(SaveNameAction(setName, userName)).subscribeOn(Schedulers.io())
								.observeOn(Schedulers.io()).subscribe()
							scheduleNotifications()
						}
						R.id.palmAskFragment -> {
							navigationEvents.value = OnboardingEvent.HideLoader()
							navigationEvents.value =
								OnboardingEvent.NavigateTo(R.id.action_palmAskFragment_to_introLoaderFragment)
						}
						R.id.introLoaderFragment -> {
							completeOnboarding()
						}
					}
				}
			}
			else -> Unit
		}
	}

	/**
	 * Turns the notifications pref on, then hands scheduling to NotifyWorker with the given
	 * arguments.
	 */
	private fun scheduleNotifications(){
		userRepository.prefs.edit().putBoolean("notifications", true).apply()
		NotifyWorker.scheduleNotification(appContext, 10, 0)
	}

	/**
	 * Runs parseBirthDate again on the parts of the current birthDate, in display order, so a year
	 * outside the allowed range fails here. On success it saves the date in the background and
	 * reports age and zodiac sign to analytics. The return value decides whether the birthday step
	 * advances.
	 */
	private fun saveBirthday(): Boolean {
		val isSuccess = parseBirthDate(
			(if (isUsDateFormat) birthDate.monthNumber() else birthDate.dayOfMonth()).toString(),
			(if (isUsDateFormat) birthDate.dayOfMonth() else birthDate.monthNumber()).toString(),
			birthDate.yearNumber().toString()
		)
		if (isSuccess) {
			birthDate?.let { date ->
				val saveDateAction = SaveDateAction(setBirthday, date)
				Completable.fromAction(saveDateAction).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io()).subscribe()
				val nowCak = Calendar.getInstance()
				nowCak.time = today
				val calendar = Calendar.getInstance()
				calendar.time = date
				// Age is the year difference, minus one if this year's birthday (month, then day)
				// is still ahead. For example, born on 20 July twenty-four years ago, with today
				// on 30 May, gives 23.
				var age = today.yearNumber() - date.yearNumber()
				// Calendar.MONTH is zero-based in both calendars, so the month*100+day comparison
				// still orders dates correctly.
				if (nowCak.get(Calendar.MONTH) * 100 + nowCak.get(Calendar.DAY_OF_MONTH) <
					calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)) age--
				val zodiacIndex = zodiacUtils.getZodiacIndex(date.dayOfMonth(), date.monthNumber())
				val sign = zodiacUtils.getSignByIndex(zodiacIndex).signEnKey
				analyticsCore.run {
					Timber.i("setUserProperty. key: age, value: $age")
					if (!isDisabled) {
						for (tracker in trackers) {
							execute(SetIntegerAction(tracker, "age", age))
						}
						// Age goes to the analytics object's prefs only inside the not-disabled
						// branch, so with analytics disabled neither the trackers nor these prefs
						// receive it.
						val editor = this.prefs.edit()
						editor.putInt("age", age)
						editor.apply()
					}
					// The sign is sent outside the disabled check, through setUserProperty.
					setUserProperty("sign", sign)
				}
			}
		}
		return isSuccess
	}

	/**
	 * Writes the finished flag and the registration time in milliseconds, then picks the first
	 * screen shown after the intro.
	 */
	private fun completeOnboarding() {
		userRepository.prefs.edit().putBoolean("onboarding_finished", true).apply()
		val currentTime: Long = System.currentTimeMillis()
		userRepository.prefs.edit().putLong("register_date", currentTime).apply()
		// Mode 1 or an active subscription goes straight to the main screen; any other mode falls
		// through to the remote config split.
		val monetizationMode = userRepository.prefs.getLong("monetization_mode", 0L)
		when {
			monetizationMode == 1L -> {
				navigationEvents.value =
					OnboardingEvent.NavigateWithArgs(R.id.action_introMainFragment_to_mainFragment)
			}
			billingRepository.isSubscribed() -> {
				navigationEvents.value =
					OnboardingEvent.NavigateWithArgs(R.id.action_introMainFragment_to_mainFragment)
			}
			else -> {
				// remote value
				val ratingsPrePaywallRemoteValue =
					firebaseRemoteConfigsHelper.remoteConfig.getString("show_ratings_pre_paywall_screen")
				Timber.i("FIREBASE_REMOTE_CONFIG:  getShowRatingsPrePaywallScreen remoteValue = $ratingsPrePaywallRemoteValue")
				// "a" always picks the feedback screen and "b" always the subscribe screen. "ab"
				// or any other value picks either one with equal odds on each call.
				val shouldLogEvent = when (ratingsPrePaywallRemoteValue) {
					"a" -> true
					"b" -> false
					"ab" -> Random.nextBoolean()
					else -> Random.nextBoolean()
				}
				// final value to log
				amplitudeHelper.logEventWithProps("ratings_pre_paywall_screen_is_showed", ShowedPropertySetter(shouldLogEvent))
				// navigation
				when(shouldLogEvent) {
					// The boolean that was just logged also picks the screen, so the event matches
					// what is shown. Both branches pass -1 as the action id and carry the target
					// as a Screen.
					true -> {
						navigationEvents.value =
							OnboardingEvent.NavigateWithArgs(
								-1,
								Screen.FeedbackPromotionScreen()
							)
					}
					false -> {
						navigationEvents.value =
							OnboardingEvent.NavigateWithArgs(
								-1,
								Screen.SubscribeScreen()
							)
					}
				}
			}
		}
	}

	/**
	 * first and second are month and day in US format, and day and month otherwise. The method
	 * sets birthDate to the parsed date, or to null on failure, and returns whether parsing
	 * succeeded.
	 */
	fun parseBirthDate(first: String, second: String, year: String): Boolean {
		var date: Date?
		var yearField = year
		dateFormat.isLenient = false
		try {
			yearField = if (yearField.isNotEmpty() && yearField.toLong() > 21 && yearField.toLong() <= 99) "19$yearField" else yearField //for example: if use put 82, it will be 1982
			yearField =
				if (yearField.isNotEmpty() && yearField.toLong() < 21 && yearField.toLong() >= 0) "20$yearField" else yearField //for example: if use put 15, it will be 2015
			// A year after the current one, after 2021 or before 1930 throws ParseException and
			// takes the same failure path as a bad date. For example, "1925" fails, while "45"
			// becomes 1945 and passes.
			if (yearField.isNotEmpty()) if (yearField.toLong() > Calendar.getInstance(
					Locale.getDefault()
				)[Calendar.YEAR] || yearField.toLong() > 2021 || yearField.toLong() < 1930
			) {
				throw ParseException("Wrong year", 0)
			}
			date = when {
				// US input arrives month first, so it is swapped into the day-first pattern.
				isUsDateFormat -> dateFormat.parse("$second/$first/$yearField")
				else -> dateFormat.parse("$first/$second/$yearField")
			}
			true
		} catch (e: ParseException) {
			Timber.d("$first/$second/$yearField parse failed")
			// The also block then stores this null in birthDate, so the previous date is not kept
			// after a failed parse.
			date = null
			false
		}.also { birthDate = date }
		return date != null
	}
}
