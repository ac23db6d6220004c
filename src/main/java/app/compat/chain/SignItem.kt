/*
 * Sealed set of named sign entries, where BoxedIconItem allows a null drawable and IconItem always
 * carries one.
 */
package app.compat.chain

import androidx.annotation.DrawableRes
import app.base.BaseEntity

sealed class SignItem : BaseEntity() {
    abstract val name: String

    class BoxedIconItem(
        @DrawableRes val iconRes: Int?,
        override val name: String,
    ) : SignItem()

    class IconItem(
        @DrawableRes val iconRes: Int,
        override val name: String,
    ) : SignItem()
}
