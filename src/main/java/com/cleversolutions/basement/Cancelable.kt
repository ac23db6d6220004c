/*
 * Declares a single cancel operation, implemented by the handler tasks.
 */
package com.cleversolutions.basement

interface Cancelable {
    fun cancel()
}
