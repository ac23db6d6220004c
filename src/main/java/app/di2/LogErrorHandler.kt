/*
 * Error callback usable wherever a (Throwable) -> Unit is expected; it logs each error through
 * Timber.
 */
package app.di2

import timber.log.Timber

object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
