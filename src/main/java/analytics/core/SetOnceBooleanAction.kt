/*
 * When invoked, passes the key and value fixed at construction to the tracker's set-once boolean
 * setter.
 */
package analytics.core

/**
 * Sets a boolean user property once
 * */
internal class SetOnceBooleanAction(private val tracker: AnalyticsSystem<*>, private val key: String, private val value: Boolean) : () -> Unit {

  override fun invoke() {
    // Calls the set-once setter; SetFlagAction calls setUserPropertyBoolean instead.
    tracker.setOnceUserPropertyBoolean(key, value)
  }
}
