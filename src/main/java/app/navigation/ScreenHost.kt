package app.navigation

/**
 * Gives a hosted screen its stars listener and lets the screen close itself.
 */
interface ScreenHost {
  val starsListener: StarsListener?

  fun dismiss()

  /** The name settings' delete-account flow uses for [dismiss]. */
  fun restart() = dismiss()
}
