package app.remoteconfig

import androidx.annotation.DrawableRes
import java.util.Date

class SignInfo(
    @DrawableRes val icon: Int,
    @DrawableRes val image: Int,
    val name: String,
    val from: Date,
    val to: Date,
    val signEnKey: String
) {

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
