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
     * While visible is true, the view model advances onboarding on each destination change.
     */
    class LoadingState(@StringRes val messageRes: Int, val visible: Boolean): OnboardingState()
    /**
     * Pass no actionRes when no action text is needed.
     */
    class SnackbarState(val messageRes: Int, @StringRes val actionRes: Int? = null): OnboardingState()
    class ToastState(val messageRes: Int): OnboardingState()
    class TitleState(val titleRes: Int): OnboardingState()
}
