package app.navigation

/**
 * Receives the new and old scroll positions of a horoscope section, and each section tab pick.
 */
interface StarsListener {
  fun onScrollChanged(scrollY: Int, oldScrollY: Int)

  fun onSectionSelected()
}
