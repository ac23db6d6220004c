/*
 * Static helpers that wrap values in OnboardingState objects and publish them with setValue, which
 * LiveData allows only on the main thread. Each call replaces the whole state.
 */
package common.state;

import androidx.lifecycle.MutableLiveData;

import app.intro.OnboardingState;

/**
 * Sets the onboarding host's button and policy-text states.
 */
public final class StateHelpers {

    private StateHelpers() {
    }

    /** The Next button shows textRes and is enabled while enabled is true. */
    public static void setButtonState(int textRes, boolean enabled, MutableLiveData<OnboardingState.ButtonState> state) {
        state.setValue(new OnboardingState.ButtonState(textRes, enabled));
    }

    /**
     * The policy text gets the visibility and, unless bit 2 of defaults says the text keeps its
     * default, the text actionRes.
     */
    public static void setPolicyState(int visibility, Integer actionRes, int defaults, MutableLiveData<OnboardingState.PolicyState> state) {
        // Only the bit with value 2 is tested. Defaults of 3 pass null, while defaults of 1 keep
        // actionRes.
        state.setValue(new OnboardingState.PolicyState(visibility, (defaults & 2) != 0 ? null : actionRes));
    }
}
