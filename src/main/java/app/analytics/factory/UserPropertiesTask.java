/*
 * Collects the user's profile into an Amplitude Identify and sends it with identify on the default
 * Amplitude instance. Values come from the helper's UserRepository and its SharedPreferences.
 * Reading the birthday may also rewrite it: a value stored as a String is parsed and saved back
 * through setBirthday. call() returns Unit.INSTANCE, so it signals completion only.
 */
package app.analytics.factory;

import app.data.UserRepository;


import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class UserPropertiesTask implements Callable {
    public final AnalyticsHelper helper;

    public UserPropertiesTask(AnalyticsHelper analyticsHelper) {
        this.helper = analyticsHelper;
    }

    @Override
    public final Object call() {
        AnalyticsHelper analyticsHelper = this.helper;
        Intrinsics.checkNotNullParameter(analyticsHelper, "this$0");
        Identify properties = new Identify();
        properties.set("name", analyticsHelper.userRepository.getName());
        UserRepository userRepository = analyticsHelper.userRepository;
        // The birthday used to be stored as a formatted string; older values are parsed and stored again
        Date birthday = null;
        try {
            // A stored 0 or a missing key leaves birthday null. getLong throws ClassCastException
            // when the key holds a String.
            long time = userRepository.prefs.getLong("birthday", 0L);
            if (time != 0L) {
                birthday = new Date(time);
            }
        } catch (ClassCastException exception) {
            Timber.e(exception);
            String storedBirthday = userRepository.prefs.getString("birthday", null);
            if (storedBirthday != null) {
                try {
                    Date parsedBirthday = UserRepository.DATE_FORMAT.parse(storedBirthday);
                    userRepository.setBirthday(parsedBirthday);
                    birthday = parsedBirthday;
                } catch (ParseException parseException) {
                    // An unparseable string is only logged, so birthday stays null.
                    Timber.e(parseException);
                }
            }
        }
        // String.valueOf writes a null birthday as the text "null", so this property is set even
        // when no birthday is known.
        properties.set("time_of_birth", String.valueOf(birthday));
        String placeOfBirth = analyticsHelper.userRepository.prefs.getString("place_of_birth", "");
        properties.set("place_of_birth", placeOfBirth);
        // An absent key defaults to true, which reports "single".
        properties.set("relationship", analyticsHelper.userRepository.prefs.getBoolean("relationship", true) ? "single" : "in_love");
        // A missing gender key defaults to false, which is reported as "female".
        properties.set("gender", analyticsHelper.userRepository.prefs.getBoolean("gender", false) ? "male" : "female");
        properties.set("notifications_enabled", analyticsHelper.userRepository.areNotificationsEnabled());
        Amplitude.getInstance().identify(properties);
        return Unit.INSTANCE;
    }
}
