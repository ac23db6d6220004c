/*
 * Defines one-shot effects for the home screen; Navigate carries a target Screen.
 */
package app.main

import app.navigation.Screen

sealed class HomeEffect {

    class Navigate(val destination: Screen) : HomeEffect()
}
