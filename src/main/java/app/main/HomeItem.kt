/*
 * Models home-screen list items; the image item pairs a drawable resource with a name.
 */
package app.main

import androidx.annotation.DrawableRes
import app.base.BaseEntity

sealed class HomeItem : BaseEntity() {

    class HomeItemImage(
        @DrawableRes val icon: Int,
        val name: String
    ) : HomeItem()
}
