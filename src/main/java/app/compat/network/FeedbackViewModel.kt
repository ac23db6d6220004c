/*
 * Exposes its two dependencies and one signal; the class itself holds no sending logic.
 */
package app.compat.network

import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsHelper
import app.base.BaseViewModel

/**
 * The contact form's view model: [feedbackRepository] sends the form, [feedbackSent] gets a value
 * once the message API accepted it.
 */
class FeedbackViewModel(
    val amplitudeHelper: AnalyticsHelper,
    val feedbackRepository: FeedbackSender
) : BaseViewModel() {

    /**
     * Unit carries no data, so observers react only to a value arriving.
     */
    val feedbackSent = MutableLiveData<Unit>()
}
