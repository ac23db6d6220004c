/*
 * Default first-start action for Analytics.init, and it does nothing.
 */
package analytics.core

val NoOpAnalyticsAction: Analytics.() -> Unit = {}
