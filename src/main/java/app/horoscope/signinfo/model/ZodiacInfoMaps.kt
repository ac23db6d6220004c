/*
 * Maps planet, element and color names to drawable resource ids, and joins date strings with a
 * bullet. All three maps are filled in init, so each new instance fills them again; the view model
 * builds a fresh instance in load() just to call joinDates. Lookups match the exact,
 * case-sensitive key, so a name from content must be spelled like "Light green" or "Pale-Yellow"
 * here. A name with no entry gives null from the HashMap.
 */
package app.horoscope.signinfo.model

import astrology.daily.horoscope.R
import java.util.HashMap

/**
 * A map of "icons" for the sign info screen.
 * There are icons for planets, elements and colors.
 */
class ZodiacInfoMaps {
  /**
   * Each map is keyed by the display name, with the drawable id as the value.
   */
  val planetIcons= HashMap<String, Int>()
  val elementIcons= HashMap<String, Int>()
  val colorIcons = HashMap<String, Int>()

  init {
    planetIcons["Venus"]  =  R.drawable.venus
    planetIcons["Moon"] = R.drawable.moon
    planetIcons["Mercury"] = R.drawable.mercury
    planetIcons["Sun"] =  R.drawable.sun
    planetIcons["Mars"] = R.drawable.mars
    planetIcons["Pluto"] = R.drawable.pluto
    planetIcons["Jupiter"] = R.drawable.jupiter
    planetIcons["Saturn"] = R.drawable.saturn
    planetIcons["Uranus"] = R.drawable.uranus
    planetIcons["Neptune"] = R.drawable.neptune
    elementIcons["Fire"] = R.drawable.fire
    elementIcons["Earth"] = R.drawable.earth
    elementIcons["Air"] = R.drawable.air
    elementIcons["Water"] = R.drawable.water
    colorIcons["Red"] =  R.drawable.sign_info_color_red
    colorIcons["Black"] =  R.drawable.sign_info_color_black
    colorIcons["Yellow"] =  R.drawable.sign_info_color_yellow
    colorIcons["Pale-Yellow"] =  R.drawable.sign_info_color_pale_yellow
    colorIcons["Green"] =  R.drawable.sign_info_color_green
    colorIcons["Light green"] =  R.drawable.sign_info_color_light_green
    colorIcons["Pink"] =  R.drawable.sign_info_color_pink
    colorIcons["White"] =  R.drawable.sign_info_color_white
    colorIcons["Gold"] =  R.drawable.sign_info_color_gold
    colorIcons["Orange"] =  R.drawable.sign_info_color_orange
    colorIcons["Grey"] =  R.drawable.sign_info_color_grey
    colorIcons["Rust"] =  R.drawable.sign_info_color_rust
    colorIcons["Blue"] =  R.drawable.sign_info_color_blue
    colorIcons["Light blue"] =  R.drawable.sign_info_color_light_blue
    colorIcons["Brown"] =  R.drawable.sign_info_color_brown
    colorIcons["Silver"] =  R.drawable.sign_info_color_silver
    colorIcons["Purple"] =  R.drawable.sign_info_color_purple
    colorIcons["Violet"] =  R.drawable.sign_info_color_violet
    colorIcons["Seagreen"] =  R.drawable.sign_info_color_seagreen
  }

  /**
   * This gives the joined date of dates with a bullet point in between.
   */
  fun joinDates(dates: List<String>): String {
    // Every date except the last gets a trailing bullet, so ["Mar 21", "Apr 19"] gives "Mar 21•Apr
    // 19". A single date has no bullet, and an empty list gives an empty string.
    var joined = ""
    for((i, date) in dates.withIndex()) {
       // The last index is dates.size-1, so only the final element skips the bullet.
       joined += if (i == dates.size-1) date else "$date•"
    }

    return joined
  }

}
