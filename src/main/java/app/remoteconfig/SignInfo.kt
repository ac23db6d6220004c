/*
 * Describes one zodiac sign with icon and image resources, a display name, a date range and a key.
 */
package app.remoteconfig

import androidx.annotation.DrawableRes
import java.util.Date

class SignInfo(
    @DrawableRes @JvmField val icon: Int,
    @DrawableRes @JvmField val image: Int,
    @JvmField val name: String,
    val from: Date,
    val to: Date,
    @JvmField val signEnKey: String
) {
    val imageRes: Int get() = image

    /**
     * Equality uses signEnKey alone, so entries differing only in name or resources compare equal.
     */
    override fun equals(other: Any?): Boolean =
         (other as? SignInfo)?.signEnKey == signEnKey


    /** Hashes the same key that equality compares. */
    override fun hashCode(): Int = signEnKey.hashCode()


    override fun toString(): String =
        "SignInfo(icon=$icon, image=$image, name=$name, from=$from, to=$to, signEnKey=$signEnKey)"

}
