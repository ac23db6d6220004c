package app.navigation

import android.os.Bundle

/**
 * Routes between screens; saveState and restoreState accept a null bundle.
 */
interface ScreenRouter {
  fun showScreen(id: Int)
  fun navigateTo(s: Screen)

  fun saveState(outState: Bundle?)
  fun restoreState(savedState: Bundle?)
}
