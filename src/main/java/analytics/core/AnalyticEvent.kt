/*
 * Pairs an event name with its parameters for one tracker call.
 */
package analytics.core

data class AnalyticEvent(val event: String, val properties: EventParams)
