package app.di2

/**
 * Singleton function object usable wherever a (Throwable) -> Unit error callback is expected.
 */
object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        t.a.a.d(error)
    }
}
