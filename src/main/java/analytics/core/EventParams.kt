/*
 * Holds event parameters in a map, storing a null value as the text "null"; equality and hashing
 * follow the map.
 */
package analytics.core

public class EventParams {

  val values = mutableMapOf<String, Any>()

  public fun put(key: String, value: Any?) {
    values[key] = value ?: "null"
  }

  override fun equals(other: Any?): Boolean {
    return other is EventParams && other.values == values
  }

  override fun hashCode(): Int = values.hashCode()

  override fun toString(): String = values.toString()
}
