/*
 * One-off events for the sign view model; load() sends Loading before any data is fetched.
 */
package app.horoscope.signinfo.model

sealed class ZodiacInfoEvent {
  class Loading : ZodiacInfoEvent()
}
