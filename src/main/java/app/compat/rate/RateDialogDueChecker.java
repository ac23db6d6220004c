/*
 * Decides whether the rate-us dialog is due, using a first-seen time kept in the user repository's
 * preferences. The first test only records the current time and answers false. Later tests answer
 * true once six days have passed, and then also set the is_rate_us_dialog_shower flag.
 */
package app.compat.rate;

import android.content.SharedPreferences;

import app.data.UserRepository;

import io.reactivex.functions.Predicate;

import org.joda.time.DateTime;

public final class RateDialogDueChecker implements Predicate {
    public final GeneralViewModel viewModel;

    public RateDialogDueChecker(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final boolean test(Object o) {
        GeneralViewModel generalViewModel = this.viewModel;
        // A stored value of 0 means no time was recorded yet, so 0 serves as the unset marker.
        long storedMillis = generalViewModel.userRepository.prefs.getLong("time_rate_us_dialog_shower", 0L);
        boolean shouldShow = false;
        if (storedMillis == 0L) {
            // First check: only remember the current time
            UserRepository userRepository = generalViewModel.userRepository;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences prefs = userRepository.prefs;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("time_rate_us_dialog_shower", currentTimeMillis);
            editor.apply();
        } else {
            // Due once the stored time plus the delay lies in the past
            DateTime stored = new DateTime(generalViewModel.userRepository.prefs.getLong("time_rate_us_dialog_shower", 0L));
            // Adds six calendar days through the chronology, so a daylight-saving change in the
            // zone keeps the wall-clock time; for example, a stored Monday 10:00 gives a due time
            // of the next Sunday 10:00.
            long dueMillis = stored.getChronology().days().add(stored.getMillis(), 6);
            DateTime due = dueMillis != stored.getMillis() ? new DateTime(dueMillis, stored.getChronology()) : stored;
            long currentTimeMillis = System.currentTimeMillis();
            if (due.getMillis() < currentTimeMillis) {
                SharedPreferences prefs = generalViewModel.userRepository.prefs;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_rate_us_dialog_shower", true);
                editor.apply();
                shouldShow = true;
            }
        }
        return shouldShow;
    }
}
