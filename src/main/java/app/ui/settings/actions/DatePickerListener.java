/*
 * Handles a date chosen in the settings birth-date picker. It builds a Date from the picked parts,
 * then branches on whether the user has a subscription: either it applies the date to the settings
 * screen at once, or it keeps it on the view model and opens the subscription screen.
 */
package app.ui.settings.actions;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import astrology.daily.horoscope.R;

import com.google.android.material.textfield.TextInputEditText;
import com.tl.astrology.ui.main.settings.SettingsFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

/**
 * The birth date picked in the settings date picker; the same rule as TimePickerListener.
 */
public final class DatePickerListener implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final SettingsFragment fragment;

    public DatePickerListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // monthOfYear goes straight into Calendar.set, which counts months from 0. Only the date
        // fields change, so the result keeps the current time of day.
        calendar.set(year, monthOfYear, dayOfMonth);
        Date date = new Date(calendar.getTimeInMillis());
        UserProfileViewModel viewModel = this.fragment.viewModel;
        // Subscribers get the date in the form at once; it is stored with the form on stop.
        if (viewModel.hasSubscription()) {
            // The fragment's birthday is updated before the text field, so the stored value and
            // the displayed text match.
            this.fragment.setBirthday(date);
            View root = this.fragment.getView();
            ((TextInputEditText) (root != null ? root.findViewById(R.id.etDate) : null))
                    .setText(SimpleDateFormat.getDateInstance().format(date));
        } else {
            // Others keep the date pending on the view model (stored on the next start once
            // subscribed) and go to the subscription screen tagged change_birthdate.
            viewModel.setBirthdayDate(date);
            // The same key SubscribeFragment reads for its purchase source. A paywall built from
            // this bundle would log change_birthdate instead of the onboarding default.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("subscribe_from_key", "change_birthdate"));
            this.fragment.getHostActivity().openSubscription(bundle);
        }
    }
}
