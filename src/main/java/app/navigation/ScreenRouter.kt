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

  // The names the screens use for the routes above.
  fun openScreen(s: Screen) = navigateTo(s)
  fun openPaywall(args: Bundle?) = saveState(args)
  fun openSubscription(args: Bundle?) = saveState(args)
  fun showSubscribe(args: Bundle?) = saveState(args)
  fun showCompatibilityResult(args: Bundle?) = restoreState(args)
}
