/*
 * Handles the location-permission result for FutureForecastFragment. If granted, it looks up the
 * last location. If denied, it stores a flag that stops future prompts and loads the fixed
 * coordinates. Either way, it clears the foreground.
 */
package app.horoscope.ui.section.location

import timber.log.Timber

class LocationPermissionCallback(fragment: FutureForecastFragment) : (Boolean) -> Unit {
    private val fragment: FutureForecastFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(isGranted: Boolean) {
        Timber.i("FUTURE TRANSIT:  requestLocationPermissions isGranted = $isGranted")
        if (isGranted) {
            fragment.requestLastLocation()
            fragment.clearForegroundLater()
        } else {
            // This is the flag FutureForecastFragment.onResume checks before showing the
            // permission dialog.
            fragment.userRepository.preferences.edit()
                .putBoolean("is_location_permission_denied", true)
                .apply()
            fragment.loadTransitData(40.73061, -73.935242)
            fragment.clearForegroundLater()
        }
    }
}
