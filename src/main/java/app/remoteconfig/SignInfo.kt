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
     * Equality depends only on signEnKey, so two instances with different icons, names or dates
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
         (other as? SignInfo)?.signEnKey == signEnKey


    override fun hashCode(): Int {
        var result = icon
        result = 31 * result + image
        result = 31 * result + name.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + signEnKey.hashCode()
        return result
    }


    override fun toString(): String =
        "SignInfo(icon=$icon, image=$image, name=$name, from=$from, to=$to, signEnKey=$signEnKey)"

}
