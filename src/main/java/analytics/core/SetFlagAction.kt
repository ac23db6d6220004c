package analytics.core

/**
 * Sets a boolean user property
 * */
internal class SetFlagAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: Boolean) : () -> Unit {

  override fun invoke() {
    // Plain setter, not the set-once one SetOnceBooleanAction uses.
    tracker.setUserPropertyBoolean(key, value)
  }
}
