package com.tl.astrology.ui.main.feedback

import app.compat.network.FeedbackViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * The answer of the message API to the contact form: an accepted message sets feedbackSent; a
 * failure is only logged and the form stays open.
 */
class FeedbackCallback(private val viewModel: FeedbackViewModel) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Timber.w(e, "contact form not sent")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) {
                viewModel.feedbackSent.postValue(Unit)
            } else {
                Timber.w("contact form refused: %d", it.code())
            }
        }
    }
}
