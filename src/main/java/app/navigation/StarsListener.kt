package app.navigation

/**
 * Receives the new width and height, plus clicks, from the star view.
 */
interface StarsListener {
  fun onSizeChanged(w: Int, h: Int)

  fun onClick()
}
