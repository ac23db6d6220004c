package analytics.core

/**
 * Sets an integer user property
 * */
internal class SetIntegerAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: Int?) : () -> Unit {

  override fun invoke() {
    // A null value is forwarded as is; no default is substituted.
    tracker.setUserPropertyInt(key, value)
  }
}
