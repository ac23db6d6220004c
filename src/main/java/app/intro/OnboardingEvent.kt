/*
 * Events the intro view model emits: navigation by action id or Screen, hiding the loader, and a
 * birthday error.
 */
package app.intro

import app.navigation.Screen

/**
 * Intro screen events
 */
sealed class OnboardingEvent {
    class NavigateWithArgs(val actionId: Int, val args: Screen? = null) : OnboardingEvent()
    class NavigateTo(val actionId: Int) : OnboardingEvent()
    class HideLoader() : OnboardingEvent()
    class ShowBirthdayError() : OnboardingEvent()
}
