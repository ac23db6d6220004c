/*
 * Width and height in pixels, as the Px annotations mark.
 */
package calendar.size

import androidx.annotation.Px

data class Size(@Px val width: Int, @Px val height: Int)
