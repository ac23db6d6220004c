/*
 * Contract for one tracker. Analytics starts each tracker with init, sends it events only when
 * getLevel is at most the event's level, and forwards user properties and ids to it.
 */
package analytics.core

interface AnalyticsSystem<in S> {
  fun init()
  fun trackEvent(model: AnalyticEvent)
  fun getLevel(): Int
  fun setUserPropertyString(key: String, property: String)
  fun setUserPropertyInt(key: String, property: Int)
  fun setUserPropertyLong(key: String, property: Long)
  fun setUserPropertyBoolean(key: String, property: Boolean)
  fun setUserPropertyList(key: String, list: List<String>)
  fun setOnceUserPropertyString(key: String, property: String)
  fun setOnceUserPropertyInt(key: String, property: Int)
  fun setOnceUserPropertyLong(key: String, property: Long)
  fun setOnceUserPropertyBoolean(key: String, property: Boolean)
  fun setUserId(userId: String)
}
