package app.navigation

/**
 * Gives a hosted screen its stars listener and lets the screen close itself.
 */
interface ScreenHost {
  fun getStarsListener(): StarsListener

  fun dismiss()
}
