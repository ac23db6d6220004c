package lib.delegates

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = common.extensions.lazyUnsafe(initializer)
