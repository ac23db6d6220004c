/*
 * Abstract class with no members; it can only be extended, not instantiated.
 */
package app.base

abstract class BaseEntity
