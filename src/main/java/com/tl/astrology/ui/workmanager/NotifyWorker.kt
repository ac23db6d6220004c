/*
 * Shows a daily notification and keeps it recurring by chaining one-time WorkManager requests.
 * scheduleNotification works out the delay from now until the next given hour and minute and
 * enqueues a NotifyWorker under one unique name. When that work runs, doWork injects the
 * dependencies and calls showNotification if the user has notifications enabled. Its finally block
 * then schedules the next run for 10:00, except when it asks WorkManager to retry. userRepository
 * and zodiacUtils are filled by injection at the start of doWork, which has to happen before
 * showNotification reads them.
 */
package com.tl.astrology.ui.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import astrology.daily.horoscope.R
import app.data.UserRepository
import app.remoteconfig.SignInfo
import app.remoteconfig.ZodiacUtils
import com.tl.astrology.BaseApplication
import com.tl.astrology.ui.MainActivity
import java.net.SocketException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTimeUtils
import org.joda.time.DurationFieldType
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.ReadablePartial
import org.joda.time.Seconds
import org.joda.time.chrono.ISOChronology
import timber.log.Timber

/**
 * Worker for recurring tasks.
 */
class NotifyWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {

    /**
     * Filled by injectNotifyWorker at the start of doWork; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var zodiacUtils: ZodiacUtils

    var notifications: List<SignInfo>? = null

    override fun doWork(): Result {
        (appContext as BaseApplication).appComponent.injectNotifyWorker(
            this)
        val ctx = applicationContext


        Timber.d("doWork=" + inputData.getString("name"))
        // Decides in the finally block whether to enqueue the next daily run; only the retry path
        // clears it, so success, failure and the stop-after-attempts case all schedule again.
        var rescheduleNotifications = true
        try {

            if (userRepository.areNotificationsEnabled()) {
                showNotification()
            }
            return Result.success()

        } catch (e: Exception) {
            // runAttemptCount starts at 0, so from the fifth attempt (count 4) errors are reported
            // as success to stop retrying, and the finally block still queues the next run.
            return if (runAttemptCount > 3) {
                Timber.d("runAttemptCount=$runAttemptCount, stop retry")

                Result.success()
            } else {
                val realException = e.cause
                // Only an exception whose cause is a SocketException is retried; a SocketException
                // thrown directly has no such cause and leads to failure.
                if (realException != null && realException is SocketException) {
                    Timber.e(e.toString(), e.message)
                    // a retry takes the place of rescheduling
                    rescheduleNotifications = false
                    Result.retry()
                } else {
                    Timber.e(e)
                    Result.failure()
                }
            }
        } finally {
            if (rescheduleNotifications) {
                // Runs after the return value is computed, so each finished run that is not a
                // retry, even a failed one, queues the next notification at 10:00.
                scheduleNotification(ctx, 10, 0)
            }
        }
    }

    // Shows the daily notification for the user's zodiac sign.
    fun showNotification() {

        val notificationIcon: Int

        // Without a stored birthday the round launcher icon is used; otherwise the icon of the
        // zodiac sign for that date.
        val birthday = userRepository.birthday
        if (birthday == null) {
            notificationIcon = R.mipmap.ic_launcher_round
        } else {
            val zodiacSign = zodiacUtils.getSignByDate(birthday)
            notificationIcon = zodiacSign.icon
        }
        val userName = userRepository.name

        val ctx = appContext
        Timber.d("Notification triggered")


        val name = userName
        val message = ctx.getString(R.string.notification_message)

        // Tapping the notification opens MainActivity with fromPush set; CLEAR_TOP removes
        // activities above an existing MainActivity in its task.
        val resultIntent = Intent(ctx, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultIntent.putExtra("fromPush", true)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_IMMUTABLE stops its intent
        // from being changed by whoever sends it.
        val resultPendingIntent = PendingIntent.getActivity(
            ctx,
            0, resultIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = ctx
            .getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            ctx, channelId
        )
            .setSmallIcon(notificationIcon)
            .setContentTitle(name)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(resultPendingIntent)
            .setColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val notificationManager = ctx
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when none exists with this id, so the importance and
            // settings here apply only on first creation.
            var channel: NotificationChannel? = notificationManager
                .getNotificationChannel(channelId)
            if (channel == null) {
                val id = channelId
                val channelN = ctx.getString(
                    R.string.notification_channel_name
                )
                val description = ctx.getString(
                    R.string.notification_channel_name
                )
                val importance = NotificationManager.IMPORTANCE_HIGH
                channel = NotificationChannel(id, channelN, importance)
                // Configure the notification channel.
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.setBypassDnd(true)

                notificationManager.createNotificationChannel(channel)
            }
        }
        // The fixed id 0 makes each new notification replace the previous one if it is still
        // shown.
        notificationManager.notify(0, notificationBuilder.build())
    }


    companion object {
        @JvmStatic
        fun scheduleNotification(appContext: Context, hour: Int, minute: Int) {
            val workManager = WorkManager.getInstance(appContext)

            // Only the hour and minute of localTime are used below; the seconds and milliseconds
            // of the run time come from the current time.
            val localTime = LocalTime(hour, minute, 0, 0, ISOChronology.getInstanceUTC())
            var startTime = LocalDateTime.fromDateFields(Date())
            val fromLocalTime =
                startTime.toLocalTime()
            val isSameTime = fromLocalTime == localTime
            // If the target time of day has already passed today, the run moves to tomorrow; for
            // example, with hour 10, 09:30 stays today, while 10:00:05 moves to tomorrow.
            if (isSameTime || fromLocalTime > localTime) {
                startTime = startTime.plusDays(1)
            }
            val startOfDay =
                localTime.hourOfDay
            // Setting only the hour and minute keeps the current seconds and milliseconds, so the
            // delay is a whole number of minutes: 09:30:15.5 becomes 10:00:15.5, giving 1800
            // seconds.
            startTime = startTime.withHourOfDay(startOfDay)

            val endOfDay =
                localTime.minuteOfHour
            startTime = startTime.withMinuteOfHour(endOfDay)

            val now = LocalDateTime.fromDateFields(Date())

            // Returns the whole seconds from startDateTime to endDateTime, negative if the end is
            // earlier; here it is called with two LocalDateTime values, which take the first
            // branch.
            fun duration(startDateTime: LocalDateTime, endDateTime: ReadablePartial): Seconds {
                var startDateTime = startDateTime
                var endDateTime = endDateTime
                if ((startDateTime as Any) !is LocalTime || endDateTime !is LocalTime) {
                    // Both partials must share their first four field types; a LocalDateTime has
                    // year, month, day and millis of day.
                    for (i in 0 until 4) {
                        if (startDateTime.getFieldType(i) != endDateTime.getFieldType(i)) {
                            throw IllegalArgumentException("ReadablePartial objects must have the same set of fields")
                        }
                    }
                    // each field's range must be the duration of the previous field
                    var lastType: DurationFieldType? = null
                    var contiguous = true
                    for (i in 0 until 4) {
                        val field = startDateTime.getField(i)
                        // Each field's range unit must equal the previous field's unit; for
                        // example, day of month ranges over months, which is the unit of month of
                        // year.
                        if (i > 0 && (field.rangeDurationField == null || field.rangeDurationField.type !== lastType)) {
                            contiguous = false
                            break
                        }
                        lastType = field.durationField.type
                    }
                    if (!contiguous) {
                        throw IllegalArgumentException("ReadablePartial objects must be contiguous")
                    }
                    val chrono = DateTimeUtils.getChronology(startDateTime.chronology).withUTC()
                    // Both partials are applied to the same base instant in UTC, so only their
                    // field values decide the two millisecond values.
                    var startInstant = chrono.set(startDateTime, 2L * 365L * 86400000L)
                    val endMillis = chrono.set(endDateTime, 2L * 365L * 86400000L)
                    val zb = chrono
                    val values = IntArray(1)
                    if (startInstant != endMillis) {
                        for (i in values.indices) {
                            if (i != 0) {
                                throw IndexOutOfBoundsException(i.toString())
                            }
                            val type = DurationFieldType.seconds().getField(zb)
                            // getDifference subtracts its second argument from its first, giving
                            // end minus start in whole seconds.
                            val diff = type.getDifference(endMillis, startInstant)

                            if (diff != 0) {
                                startInstant = type.add(startInstant, diff)
                            }
                            values[i] = diff
                        }
                    }
                    val temp = Seconds.seconds(values[0])
                    return temp
                } else {
                    // For two LocalTime values, only their milliseconds of the day are compared,
                    // so no date part is involved.
                    val chrono = DateTimeUtils.getChronology(startDateTime.chronology).seconds()
                    val start = (startDateTime as LocalTime).millisOfDay.toLong()
                    val end = (endDateTime as LocalTime).millisOfDay.toLong()
                    return Seconds.seconds(chrono.getDifference(end, start))
                }
            }
            val duration = duration(now, startTime)

            Timber.d("runAt=" + duration.seconds + 's')
            val remember = "name" to "Timer 01"
            val args = arrayOf(
                remember
            )
            val inputData =
                workDataOf(*args)

            val timerWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<NotifyWorker>()
                    .setInitialDelay(duration.seconds.toLong(), TimeUnit.SECONDS)
                    .setInputData(inputData)
                    .build()
            // REPLACE cancels any pending request under notify_worker_tag, so only one future
            // notification is queued at a time.
            workManager
                .enqueueUniqueWork(
                    "notify_worker_tag",
                    ExistingWorkPolicy.REPLACE,
                    timerWorkRequest
                )
        }
    }
}
