package analytics.core

/**
 * Sets a long user property
 * */
internal class SetLongAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: Long) : () -> Unit {

  override fun invoke() {
    // Plain setter, not set-once.
    tracker.setUserPropertyLong(key, value)
  }
}
