/*
 * Backs the settings screen: it fills the profile inputs, the two tab switches and the
 * notification toggle from LiveData of an activity-scoped UserProfileViewModel, and lets the user
 * change birth date and time through material picker dialogs. When the fragment stops, it writes
 * every field back to the user repository's preferences. It also handles the export file creation
 * result: it builds key and value rows from userDataExporter, writes them to the returned content
 * URI and offers the file through a share chooser. Dependencies are injected in onCreate and the
 * view model is obtained in onViewCreated, so the later lifecycle callbacks depend on that order.
 */
package com.tl.astrology.ui.main.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tl.custom_views.SwitchMultiButton
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import app.base.BaseFragment
import app.module.AnalyticsContext as UserDataExporter
import app.data.settings.factory.AnalyticsTracker
import app.analytics.factory.AnalyticsHelper
import app.ui.settings.actions.DeleteAccountClickListener
import app.ui.settings.actions.ExportDataClickListener
import app.ui.settings.actions.DatePickerListener
import app.ui.settings.actions.TimePickerListener
import app.ui.settings.actions.UserProfileViewModel
import app.common.utils.helpers.extensions.navigateTo
import app.common.utils.helpers.extensions.observe
import app.common.utils.helpers.extensions.onClick
import app.common.utils.helpers.extensions.showErrorMessage
import app.common.utils.helpers.extensions.toDayOfMonth
import app.common.utils.helpers.extensions.toMonth
import app.common.utils.helpers.extensions.toYear
import timber.log.Timber

class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated. onStart and onStop read it, which works because the fragment
     * lifecycle runs both after the view has been created.
     */
    lateinit var viewModel: UserProfileViewModel
    /**
     * Birth date and birth time currently shown. The birthday and birthdayTimestamp observers set
     * them, the pickers open on them, and onStop saves whichever is non-null.
     */
    var birthday: Date? = null
    var birthdayTime: Date? = null

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Built at construction with a reference to this fragment, then passed to the date and time
     * picker dialogs created on each tap.
     */
    private val dateSetListener = DatePickerListener(this)
    private val timeSetListener = TimePickerListener(this)
    @Inject
    lateinit var userDataExporter: UserDataExporter

    /**
     * Dispatches on the request code; any other code does nothing beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        when (requestCode) {
            // request code of the export file creation
            41352 -> {
                val uri = resultData?.data
                // Needs both a successful result and a returned URI; a cancelled result or missing
                // data shows the creation error instead.
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    Timber.d("$LOG_TAG File created. FileUri = $uri")
                    val userAnalyticsData = userDataExporter.userAnalyticsData
                    // Rows are built in a fixed order, one per line, so the model row becomes
                    // "model,<value>\n". The interests set is rendered with Set.toString, so
                    // {love, career} becomes "[love, career]" in the set's iteration order, and a
                    // missing set gives "[]".
                    val data = StringBuilder().apply {
                        addPairForRow(
                            "isSubscribed",
                            userAnalyticsData.subscriptionManager.isSubscribed().toString()
                        )
                        addPairForRow(
                            "pushNotificationsEnabled",
                            userAnalyticsData.userRepository.isNotificationsEnabled().toString()
                        )
                        addPairForRow("androidVersion", userAnalyticsData.androidVersionValue())
                        addPairForRow("model", userAnalyticsData.modelValue())
                        addPairForRow("registerDate", userAnalyticsData.registerDateValue())
                        addPairForRow("userName", userAnalyticsData.userRepository.getUserName())
                        addPairForRow("userGender", userAnalyticsData.userGenderValue())
                        addPairForRow("userBirthdate", userAnalyticsData.userBirthdateValue())
                        addPairForRow("userAge", userAnalyticsData.userAgeValue())
                        addPairForRow("userZodiac", userAnalyticsData.userZodiacValue())
                        addPairForRow("userRelations", userAnalyticsData.userRelationsValue())
                        addPairForRow("userCity", "")
                        addPairForRow(
                            "interests",
                            (userAnalyticsData.userRepository.preferences
                                .getStringSet("interests", emptySet()) ?: emptySet<String>()).toString()
                        )
                    }.toString()
                    // Sharing only follows a completed write; a false result shows the write error
                    // and no chooser.
                    val isDataWrite = writeDataToFile(uri, data)
                    if (isDataWrite) {
                        // ACTION_SEND carries the same URI as EXTRA_STREAM, with a read grant so
                        // the app picked in the chooser can open the file. A null chooser title
                        // leaves the system default.
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            this.data = uri
                            type = "text/csv"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    } else {
                        requireContext().showErrorMessage(R.string.failed_to_write_exporting_data)
                    }
                } else {
                    Timber.d("$LOG_TAG File doesn't created.")
                    requireContext().showErrorMessage(R.string.failed_to_create_export_file)
                }
            }
        }
    }

    /**
     * Appends one row as key, a comma, value, then a newline, so addPairForRow("userAge", "30")
     * adds "userAge,30\n".
     */
    private fun StringBuilder.addPairForRow(key: String, value: String) {
        append(key).append(',').append(value).append('\n')
    }

    /**
     * Opens the URI in write mode through the content resolver and writes the text as UTF-8 bytes;
     * use closes both the stream and the descriptor even when writing throws. Returns true only
     * when a descriptor was obtained and the write finished. It returns false for a null
     * descriptor or for any thrown exception, which is logged rather than rethrown.
     */
    private fun writeDataToFile(
        uri: Uri,
        data: String
    ): Boolean {
        try {
            val pfd = userDataExporter.context.contentResolver.openFileDescriptor(uri, "w")
            if (pfd != null) {
                pfd.use { descriptor ->
                    FileOutputStream(descriptor.fileDescriptor).use { fileOutputStream ->
                        fileOutputStream.write(data.toByteArray())
                        Timber.e("${LOG_TAG}: Data was write successfully")
                    }
                }
                return true
            } else {
                Timber.e("${LOG_TAG}: FileDescriptor is null, data wasn't write")
                return false
            }
        } catch (exception: Exception) {
            Timber.e("${LOG_TAG}: Exception while writing data")
            Timber.e("${LOG_TAG}: $exception")
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onResume logs through amplitudeHelper and before
        // the export result reads userDataExporter.
        appComponent.injectSettingsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen sets the title again and logs another
        // settings_open event.
        setToolbarTitleRes(R.string.settings)
        amplitudeHelper.logEvent("settings_open")
    }

    override fun onStart() {
        super.onStart()
        viewModel.run {
            // Pending birth date or time held by the view model are saved only when at least one
            // exists and hasSubscription() returns true. Each is saved on its own, so a set date
            // with a null time saves only the date.
            if ((birthdayDate != null || birthdayTimeDate != null) && hasSubscription()) {
                birthdayDate?.let {
                    userRepository.setBirthday(it)
                }
                birthdayTimeDate?.let {
                    userRepository.setBirthdayTime(it)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.run {
            // Reads the current state straight from the views, so any edit made on screen is
            // persisted when the fragment stops.
            val name = requireView().findViewById<TextInputEditText>(R.id.etName).text.toString()
            val date = this@SettingsFragment.birthday
            val time = birthdayTime
            val country = requireView().findViewById<TextInputEditText>(R.id.etPlace).text.toString()
            // first() needs at least one selected tab. Tab defaultIndex (0) is stored as true and
            // any other tab as false, matching the observers that select tab 0 for true and tab 1
            // for false.
            val livingToggle =
                requireView().findViewById<SwitchMultiButton>(R.id.switchRelationship)
                    .selectedTabs.first()
            val genderToggle =
                requireView().findViewById<SwitchMultiButton>(R.id.switchGender).selectedTabs.first()
            val currentPushNotificationsState =
                requireView().findViewById<SwitchCompat>(R.id.switchNotifications).isChecked
            // Each preference is written through its own editor with an asynchronous apply.
            userRepository.preferences.edit().putString("name", name).apply()
            date?.let {
                userRepository.setBirthday(it)
            }
            time?.let {
                userRepository.setBirthdayTime(it)
            }
            userRepository.preferences.edit().putString("place_of_birth", country).apply()
            userRepository.preferences.edit().putBoolean("relationship", livingToggle == defaultIndex).apply()
            userRepository.preferences.edit().putBoolean("gender", genderToggle == defaultIndex).apply()
            userRepository.preferences.edit().putBoolean("notifications", currentPushNotificationsState).apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity and is kept when this fragment's view is recreated.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(UserProfileViewModel::class.java)

        // Each observer copies a LiveData value into its view; the two birthday observers also
        // update the fields that the pickers and onStop read.
        viewModel.run {
            observe(userName) {
                requireView().findViewById<TextInputEditText>(R.id.etName).setText(it)
            }
            observe(birthday) {
                // The value is a millisecond timestamp, formatted in the default locale's date
                // style.
                val currentBirthday = Date(it)
                this@SettingsFragment.birthday = currentBirthday
                val dateText = SimpleDateFormat.getDateInstance().format(currentBirthday)
                requireView().findViewById<TextInputEditText>(R.id.etDate).setText(dateText)
            }
            observe(birthdayTimestamp) {
                val etTime = requireView().findViewById<TextInputEditText>(R.id.etTime)
                // A non-positive timestamp is taken as no time set, and the field is cleared.
                if (it > 0) {
                    val currentBirthdayTime = Date(it)
                    birthdayTime = currentBirthdayTime
                    val timeText = SimpleDateFormat.getTimeInstance().format(currentBirthdayTime)
                    etTime.setText(timeText)
                } else {
                    etTime.setText("")
                }
            }
            observe(placeOfBirth) {
                requireView().findViewById<TextInputEditText>(R.id.etPlace).setText(it)
            }
            observe(relationship) {
                // true selects tab defaultIndex (0); false selects tab 1.
                requireView().findViewById<SwitchMultiButton>(R.id.switchRelationship)
                    .setSelectedTab(if (it) defaultIndex else 1)
            }
            observe(gender) {
                requireView().findViewById<SwitchMultiButton>(R.id.switchGender)
                    .setSelectedTab(if (it) defaultIndex else 1)
            }
            observe(notifications) {
                requireView().findViewById<SwitchCompat>(R.id.switchNotifications).isChecked = it
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.etDate).onClick {
            // The picker takes a zero-based month as Calendar does, so one is subtracted from the
            // value toMonth returns.
            val datePickerDialog = DatePickerDialog.newInstance(
                dateSetListener,
                birthday.toYear(),
                birthday.toMonth() - 1,
                birthday.toDayOfMonth()
            )
            datePickerDialog.isThemeDark = true
            datePickerDialog.version = DatePickerDialog.Version.VERSION_2
            // Closes the dialog when the host pauses rather than leaving it open in the
            // background.
            datePickerDialog.dismissOnPause(true)
            datePickerDialog.setCancelColor("#FFFFFE")
            datePickerDialog.setOkColor("#FFFFFE")
            // Selectable dates run from 1 January 1900 (month 0 is January) up to the current
            // moment.
            datePickerDialog.minDate = Calendar.getInstance().apply { set(1900, 0, 1) }
            datePickerDialog.maxDate = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
            }
            datePickerDialog.show(requireFragmentManager(), "DatePicker")
        }
        requireView().findViewById<TextInputEditText>(R.id.etTime).onClick {
            // Hour and minute come from birthdayTime in the default time zone. With no stored time
            // the picker opens at 0:00, and its clock follows the device's 24-hour setting.
            val timePickerDialog = TimePickerDialog.newInstance(
                timeSetListener,
                birthdayTime?.let { Calendar.getInstance().apply { time = it }.get(Calendar.HOUR_OF_DAY) } ?: 0,
                birthdayTime?.let { Calendar.getInstance().apply { time = it }.get(Calendar.MINUTE) } ?: 0,
                DateFormat.is24HourFormat(requireContext())
            )
            timePickerDialog.isThemeDark = true
            timePickerDialog.version = TimePickerDialog.Version.VERSION_2
            timePickerDialog.dismissOnPause(true)
            timePickerDialog.setCancelColor("#FFFFFE")
            timePickerDialog.setOkColor("#FFFFFE")
            timePickerDialog.show(requireFragmentManager(), "TimePicker")
        }
        requireView().findViewById<View>(R.id.btnContactUs).onClick {
            findNavController().navigateTo(R.id.feedbackFragment)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTosAndPP)
            .setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccentLight))
        // LinkMovementMethod makes the link spans in the terms text respond to taps; without it
        // they render but do nothing.
        requireView().findViewById<AppCompatTextView>(R.id.tvTosAndPP).movementMethod =
            LinkMovementMethod.getInstance()
        // The loaded font is applied to the hint and label text of each input layout.
        val inter = ResourcesCompat.getFont(requireContext(), R.font.ttf_inter_regular)
        requireView().findViewById<TextInputLayout>(R.id.tilName).typeface = inter
        requireView().findViewById<TextInputLayout>(R.id.tilDate).typeface = inter
        requireView().findViewById<TextInputLayout>(R.id.tilTime).typeface = inter
        requireView().findViewById<TextInputLayout>(R.id.tilPlace).typeface = inter

        // Export and delete handling live in separate listener classes that receive this fragment.
        requireView().findViewById<MaterialButton>(R.id.exportPersonalData).setOnClickListener(
            ExportDataClickListener(this)
        )
        requireView().findViewById<MaterialButton>(R.id.deletePersonalData).setOnClickListener(
            DeleteAccountClickListener(this)
        )
    }

    companion object {
        /**
         * Tab index that maps to true for the relationship and gender preferences, both when
         * reading and when saving.
         */
        private const val defaultIndex = 0
        private const val LOG_TAG = "ExportUserDataLog: "
    }

}
