/*
 * Empty type with no members; ModelBundle's constructor takes one and ignores it.
 */
package app.ml.model.config;

public final class NoOpHolder {
}
