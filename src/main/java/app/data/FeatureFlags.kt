package app.data

/**
 * Process-wide mutable flags, all false until set and not persisted.
 */
object FeatureFlags {
    var flagOne: Boolean = false
    var flagTwo: Boolean = false
    var flagThree: Boolean = false
}
