/*
 * Copies each time change from a TimePicker into the onboarding view model's birthTime string. The
 * view model is fetched from the time fragment at every callback, and the callback throws if it
 * has not been set.
 */
package app.intro.birthday.listeners;

import android.widget.TimePicker;

import app.intro.OnboardingViewModel;

import com.tl.astrology.ui.intro.birthday.time.IntroBirthdayTimeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayTimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final IntroBirthdayTimeFragment fragment;

    @Override
    public final void onTimeChanged(TimePicker view, int hour, int minute) {
        IntroBirthdayTimeFragment introBirthdayTimeFragment = fragment;
        Intrinsics.checkNotNullParameter(introBirthdayTimeFragment, "this$0");
        OnboardingViewModel onboardingViewModel = introBirthdayTimeFragment.viewModel;
        if (onboardingViewModel != null) {
            // Numbers are appended without zero padding: hour 9 and minute 5 give "9:5", while 21
            // and 30 give "21:30".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(hour);
            stringBuilder.append(':');
            stringBuilder.append(minute);
            String birthTime = stringBuilder.toString();
            Intrinsics.checkNotNullParameter(birthTime, "<set-?>");
            onboardingViewModel.birthTime = birthTime;
            return;
        }
        // The fragment's viewModel is null here; the helper throws, so the following throw null is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public BirthdayTimeChangeListener(IntroBirthdayTimeFragment introBirthdayTimeFragment) {
        this.fragment = introBirthdayTimeFragment;
    }
}
