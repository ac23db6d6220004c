package app.compat.network

import app.data.UserInfoProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Sends feedback (the contact form, and the texts of the like/dislike dialog) together with the
 * user's profile as one message to the feedback message API: a bot-style `sendMessage` endpoint
 * taking the form field `text`. Its address is the system property [PROPERTY], which runs and tests
 * point at this machine.
 */
class FeedbackSender @JvmOverloads constructor(
    private val userInfoProvider: UserInfoProvider,
    private val client: OkHttpClient = OkHttpClient.Builder()
        .hostnameVerifier(TelegramHostnameVerifier.INSTANCE)
        .build()
) {

    /**
     * Posts the message in the background; [callback] gets the answer. Without one, a failure is
     * only logged.
     */
    fun sendFeedback(email: String, message: String, callback: Callback?) {
        val request = Request.Builder()
            .url(baseUrl + "sendMessage")
            .post(FormBody.Builder().add("text", buildMessage(email, message)).build())
            .build()
        client.newCall(request).enqueue(callback ?: LogCallback)
    }

    /** One "key: value" line per field: the email (when given), the message, then the profile. */
    fun buildMessage(email: String, message: String): String = buildString {
        if (email.isNotBlank()) append("email: ").append(email).append('\n')
        append("message: ").append(message).append('\n')
        append("zodiac: ").append(userInfoProvider.zodiacName).append('\n')
        append("birthday: ").append(userInfoProvider.birthdayText).append('\n')
        append("gender: ").append(userInfoProvider.gender).append('\n')
        append("relationship: ").append(userInfoProvider.relationshipStatus).append('\n')
        append("registerDate: ").append(userInfoProvider.registerDate).append('\n')
        append("android: ").append(userInfoProvider.androidVersion).append('\n')
        append("device: ").append(userInfoProvider.deviceModel)
    }

    private object LogCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Timber.w(e, "feedback message not sent")
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (!it.isSuccessful) Timber.w("feedback message refused: %d", it.code())
            }
        }
    }

    companion object {
        const val PROPERTY = "feedback.api.url"
        const val DEFAULT = "http://127.0.0.1:8090/"

        val baseUrl: String
            get() = System.getProperty(PROPERTY, DEFAULT)!!.let { if (it.endsWith("/")) it else "$it/" }
    }
}
