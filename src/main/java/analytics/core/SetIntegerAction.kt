/*
 * Wraps one integer user-property write as a no-argument function run on invoke.
 */
package analytics.core

/**
 * Sets an integer user property
 * */
internal class SetIntegerAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: Int) : () -> Unit {

  override fun invoke() {
    tracker.setUserPropertyInt(key, value)
  }
}
