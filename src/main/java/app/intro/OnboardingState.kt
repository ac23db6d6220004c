package app.intro

import androidx.annotation.StringRes
import app.base.BaseEntity

/**
 * Intro class sealed by UI states needed for observing  for a provided purpose.
 */
sealed class OnboardingState: BaseEntity() {
    /**
     * The index is a plain constructor parameter and is not kept as a property.
     */
    class EmptyState(index: Int): OnboardingState()
    /**
     * The Next button's text and whether it is enabled. While enabled is true, the view model
     * advances onboarding on each destination change.
     */
    class ButtonState(@StringRes val textRes: Int, val enabled: Boolean): OnboardingState()
    /**
     * The policy text's visibility and text. Pass no textRes when the text stays as it is.
     */
    class PolicyState(val visibility: Int, @StringRes val textRes: Int? = null): OnboardingState()
    /** How many of the progress dots are enabled. */
    class DotsState(val enabledDots: Int): OnboardingState()
    /** The Next button's visibility. */
    class ButtonVisibilityState(val visibility: Int): OnboardingState()
}
