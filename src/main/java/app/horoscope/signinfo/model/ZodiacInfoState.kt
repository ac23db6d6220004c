/*
 * Sealed set of items shown for one sign; the view model posts each kind through its own LiveData.
 */
package app.horoscope.signinfo.model

import app.base.BaseEntity

sealed class ZodiacInfoState : BaseEntity() {
  class ScoreItem(score: Int) : ZodiacInfoState()
  /**
   * signNumber is 1-based, because load() passes signId + 1.
   */
  class SignHeader(val name: String, val dates: String,val signNumber: Int) : ZodiacInfoState()
  class SignDetails(
    val ruler: String,
    val colors: List<String>,
    val luckyDays: List<String>,
    val element: String,
    val dates: List<String>,
    val quality: String
  ) : ZodiacInfoState()

  class TextItem(val text: String) : ZodiacInfoState()
}
