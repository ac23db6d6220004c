/*
 * Shares its zodiacUtils and ZodiacSignLookup with CompatibilityCalculation, which reads them
 * through this instance and writes its outcome into resultState. Every request builds a new
 * calculation object, so resultState is the only state kept between requests.
 */
package app.compat.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.CompatibilityResultX as CompatibilityDetail
import app.data.repository.factory.ZodiacSignLookup
import app.remoteconfig.ZodiacUtils

class CompatibilityViewModel(
    val zodiacUtils: ZodiacUtils,
    val getMatchResult: ZodiacSignLookup,
) : BaseViewModel() {
    /**
     * This stays null until a CompatibilityCalculation posts a result.
     */
    val resultState = MutableLiveData<CompatibilityDetail?>()

    /**
     * Looks up the pair of signs at these indexes of zodiacUtils.signs and posts the result to
     * resultState.
     */
    fun calculateCompatibility(firstSignIndex: Int, secondSignIndex: Int) =
        CompatibilityCalculation(this, firstSignIndex, secondSignIndex).calculate()
}
