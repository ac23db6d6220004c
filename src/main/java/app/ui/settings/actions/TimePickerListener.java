/*
 * Receives the time chosen in the birth-time picker and either applies it on the settings screen
 * or, without a subscription, keeps it on the view model and opens the subscription screen.
 */
package app.ui.settings.actions;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import astrology.daily.horoscope.R;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.tl.astrology.ui.main.settings.SettingsFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import timber.log.Timber;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final SettingsFragment fragment;

    public TimePickerListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onTimeSet(TimePickerDialog picker, int hourOfDay, int minute, int second) {
        Timber.d("hour " + hourOfDay + ", minute " + minute);
        // Starting from now keeps today's date; only hour and minute come from the picker and
        // seconds are forced to 0, so picking 14:30 gives today at 14:30:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        Date date = new Date(calendar.getTimeInMillis());
        UserProfileViewModel viewModel = this.fragment.viewModel;
        // With a subscription the time is stored through the fragment and shown at once in the
        // etTime field, formatted by the default locale's medium time style, such as 2:30:00 PM.
        if (viewModel.hasSubscription()) {
            this.fragment.setBirthdayTime(date);
            View view = this.fragment.getView();
            ((TextInputEditText) (view != null ? view.findViewById(R.id.etTime) : null))
                    .setText(SimpleDateFormat.getTimeInstance().format(date));
        } else {
            // Keep the chosen time and ask the user to subscribe first
            Date time = new Date(calendar.getTimeInMillis());
            // The time is saved on the view model before navigating away, so it is still held
            // after the subscription screen opens.
            viewModel.setBirthdayTimeDate(time);
            // The bundle carries subscribe_from_key set to change_birthdate for the subscription
            // screen opened next.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("subscribe_from_key", "change_birthdate"));
            this.fragment.getHostActivity().openSubscription(bundle);
        }
    }
}
