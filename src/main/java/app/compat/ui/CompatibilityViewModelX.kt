package app.compat.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.CompatibilityDetail
import app.data.repository.factory.ZodiacSignLookup
import app.remoteconfig.ZodiacUtils

class CompatibilityViewModelX(
    val zodiacUtils: ZodiacUtils,
    val getMatchResult: ZodiacSignLookup,
) : BaseViewModel() {
    /**
     * This stays null until a CompatibilityCalcCoroutine posts a result.
     */
    val resultState = MutableLiveData<CompatibilityDetail?>()
}
