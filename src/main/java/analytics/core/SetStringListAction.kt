package analytics.core

/**
 * Sets a list of strings as a user property
 * */
internal class SetStringListAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: List<String>) : () -> Unit {

  override fun invoke() {
    // The list is passed as given, including when it is empty.
    tracker.setUserPropertyList(key, value)
  }
}
