/*
 * Wraps a single Context in an object with no other behavior.
 */
package app.ui

import android.content.Context

class ContextHolder(val context: Context)
