/*
 * Computes one compatibility result synchronously and posts it. The indexes pick SignInfo entries,
 * their names become repository keys, and the returned keys become names again. The posted detail
 * pairs the original SignInfo objects with the report, percentage and id.
 */
package app.compat.ui

import app.data.CompatibilityResultX as CompatibilityDetail
import app.data.CompatibilityResult

class CompatibilityCalculation(
    val viewModel: CompatibilityViewModel,
    val firstSignIndex: Int,
    val secondSignIndex: Int,
) {
    /**
     * Runs on the caller's thread; if a lookup throws, the exception reaches the caller and
     * nothing is posted.
     */
    fun calculate() {
        // Both indexes must be valid positions in zodiacUtils.signs, or this throws.
        val sign1 = viewModel.zodiacUtils.signs[firstSignIndex]
        val sign2 = viewModel.zodiacUtils.signs[secondSignIndex]

        val getMatchResult = viewModel.getMatchResult
        // sign1 is the user's side and sign2 the partner's, in the repository's argument order.
        val userSign = sign1.name
        val partnerSign = sign2.name
        // Signs are looked up by name, turned into repository keys by getSignKeyForName.
        val rawResult =
            getMatchResult.staticInfoRepository.getCompatibility(
                getMatchResult.getSignKeyForName(userSign),
                getMatchResult.getSignKeyForName(partnerSign),
            )
        val result =
            CompatibilityResult(
                getMatchResult.getSignNameForKey(rawResult.userSign),
                getMatchResult.getSignNameForKey(rawResult.partnerSign),
                rawResult.compatibilityReport,
                rawResult.compatibilityPercentage,
                rawResult.id,
            )

        // postValue lets calculate run off the main thread; only the report, percentage and id
        // reach the detail.
        viewModel.resultState.postValue(
            CompatibilityDetail(
                sign1,
                sign2,
                result.compatibilityReport,
                result.compatibilityPercentage,
                result.id,
            ),
        )
    }
}
