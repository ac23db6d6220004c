/*
 * Four permission states. Their ordinals, 0 to 3, follow the declaration order.
 */
package app.ui

/**
 * What is known about a runtime permission: granted; denied for good (the user turned it off);
 * denied once, so a rationale may be shown; or never asked yet, so it is requested.
 */
enum class PermissionState {
    GRANT,
    DENIED,
    RATIONALE,
    UNKNOWN,
}
