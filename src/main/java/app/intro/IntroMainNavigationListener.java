/*
 * Keeps the onboarding view model's dots, button, button visibility, empty and policy states in
 * step with the intro screen being shown, each time navigation changes. The view model is read
 * from the fragment on every event, so the fragment's viewModel must be set before the first
 * change or the call throws. Each listed destination writes its own subset of states and returns.
 * Any state a destination does not write keeps the last value written to it.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.intro.IntroMainFragment;

import common.state.StateHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class IntroMainNavigationListener implements NavController.OnDestinationChangedListener {
    /**
     * Read on every event, not cached, so a view model assigned to the fragment after construction
     * is still picked up.
     */
    public final IntroMainFragment fragment;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        IntroMainFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        OnboardingViewModel onboardingViewModel = fragment.viewModel;
        if (onboardingViewModel != null) {
            switch (destination.getId()) {
                // Dots go welcome 1, birthday 2, name 3; birthday pairs the next text with true
                // and passes View.GONE for the policy.
                case R.id.introBirthdayFragment:
                    onboardingViewModel.dotsState.setValue(new OnboardingState.DotsState(2));
                    StateHelpers.setButtonState(R.string.button_next_text, true, onboardingViewModel.buttonState);
                    StateHelpers.setPolicyState(View.GONE, null, 2, onboardingViewModel.policyState);
                    return;
                // Gender sets only the button state. Dots, policy text and button visibility keep
                // whatever the previous screen set. Name and gender pass false here, while birthday and welcome
                // pass true.
                case R.id.introGenderFragment:
                    StateHelpers.setButtonState(R.string.button_next_text, false, onboardingViewModel.buttonState);
                    return;
                // Loader and palm ask write identical values: button visibility GONE,
                // EmptyState(8) and policy GONE, leaving dots and button state as they were.
                case R.id.introLoaderFragment:
                    onboardingViewModel.buttonVisibilityState.setValue(new OnboardingState.ButtonVisibilityState(View.GONE));
                    onboardingViewModel.emptyState.setValue(new OnboardingState.EmptyState(8));
                    StateHelpers.setPolicyState(View.GONE, null, 2, onboardingViewModel.policyState);
                    return;
                case R.id.introNameFragment:
                    onboardingViewModel.dotsState.setValue(new OnboardingState.DotsState(3));
                    StateHelpers.setButtonState(R.string.button_next_text, false, onboardingViewModel.buttonState);
                    StateHelpers.setPolicyState(View.GONE, null, 2, onboardingViewModel.policyState);
                    return;
                // Differs from loader only in setting the button visible, which stays in effect
                // until another destination writes visibility.
                case R.id.introShortInfoFragment:
                    onboardingViewModel.buttonVisibilityState.setValue(new OnboardingState.ButtonVisibilityState(View.VISIBLE));
                    onboardingViewModel.emptyState.setValue(new OnboardingState.EmptyState(8));
                    StateHelpers.setPolicyState(View.GONE, null, 2, onboardingViewModel.policyState);
                    return;
                case R.id.introWelcomeFragment:
                    // Welcome writes dots, button and policy but not button visibility or empty
                    // state, so those keep their last written values.
                    onboardingViewModel.dotsState.setValue(new OnboardingState.DotsState(1));
                    StateHelpers.setButtonState(R.string.button_start_text, true, onboardingViewModel.buttonState);
                    // Welcome is the only screen that sets the policy text directly, with the privacy
                    // policy link text. The other screens go through setPolicyState.
                    onboardingViewModel.policyState.setValue(new OnboardingState.PolicyState(View.VISIBLE, Integer.valueOf(R.string.intro_1_hello_privacy_policy_link)));
                    return;
                case R.id.palmAskFragment:
                    onboardingViewModel.buttonVisibilityState.setValue(new OnboardingState.ButtonVisibilityState(View.GONE));
                    onboardingViewModel.emptyState.setValue(new OnboardingState.EmptyState(8));
                    StateHelpers.setPolicyState(View.GONE, null, 2, onboardingViewModel.policyState);
                    return;
                // Any other destination id changes no state.
                default:
                    return;
            }
        } else {
            // Reached when the fragment's viewModel is still null; the helper throws, so the throw
            // null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Keeps the fragment by reference without a null check; the check happens on each event
     * instead.
     */
    public IntroMainNavigationListener(IntroMainFragment introMainFragment) {
        this.fragment = introMainFragment;
    }
}
