package app.navigation

import android.os.Bundle

/**
 * Routes between screens; openSubscription and showCompatibilityResult accept a null bundle.
 */
interface ScreenRouter {
  fun openSignInfo(signId: Int)
  fun navigateTo(s: Screen)

  fun openSubscription(args: Bundle?)
  fun showCompatibilityResult(args: Bundle?)

  // The names the screens use for the routes above.
  fun openScreen(s: Screen) = navigateTo(s)
  fun openPaywall(args: Bundle?) = openSubscription(args)
  fun showSubscribe(args: Bundle?) = openSubscription(args)
}
