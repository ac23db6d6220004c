package app.navigation

/**
 * Gives a hosted screen its stars listener and lets the screen restart the activity.
 */
interface ScreenHost {
  val starsListener: StarsListener?

  fun restart()
}
