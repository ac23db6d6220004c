/*
 * Reports back which screen finished and whether its result succeeded.
 */
package app.navigation

interface ScreenCallback {
  fun onScreenResult(s: Screen, result: Boolean)
}
