/*
 * Lists four relationship states, with ordinals in declaration order, so SINGLE is 0.
 */
package app.data.settings.factory

enum class RelationshipStatus {
    SINGLE, IN_LOVE, MARRIED, DIVORCED
}
