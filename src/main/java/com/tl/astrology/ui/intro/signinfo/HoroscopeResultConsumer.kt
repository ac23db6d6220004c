package com.tl.astrology.ui.intro.signinfo

import app.feature.zodiac.SignReportViewModel
import app.feature.zodiac.UiMessage
import io.reactivex.functions.Consumer

/**
 * Hands the sign's characteristic text to the onboarding sign screen's view model.
 */
class HoroscopeResultConsumer(private val viewModel: SignReportViewModel) : Consumer<String> {
    override fun accept(text: String) {
        viewModel.signTextState.value = UiMessage.TextMessage(text)
    }
}
