/*
 * Each endpoint is a lambda that reads the system property when called, not when the object loads,
 * so a base address set later is still picked up.
 */
package unnamed

/**
 * The analytics backend's endpoints, read lazily by analytics.core.Analytics. The base address is
 * the system property "analytics.base.url" (runs and tests point it at this machine); while it is
 * unset the addresses are empty, so a request fails and goes to the error handler without calling
 * any host.
 */
object UrlInitializers {
    private fun endpoint(path: String): String =
        System.getProperty("analytics.base.url")?.trimEnd('/')?.let { "$it/$path" } ?: ""

    val subsUrl: () -> String = { endpoint("subscriptions") }
    val inAppUrl: () -> String = { endpoint("inapps") }
    val fallbackUrl: () -> String = { endpoint("attribution") }
}
