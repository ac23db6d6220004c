/*
 * A sealed header type whose only variant, HeaderItem, exposes a display name and a drawable id to
 * Java as plain fields.
 */
package app.horoscope.ui.section

import androidx.annotation.DrawableRes

/**
 * The header of the horoscopes tab: the user's sign name and its icon.
 */
sealed class HoroscopeHeader {
    class HeaderItem(@JvmField val name: String, @JvmField @DrawableRes val iconRes: Int) : HoroscopeHeader()
}
