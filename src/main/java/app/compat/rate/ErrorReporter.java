/*
 * Rx consumer that casts each item it receives to a Throwable and records it through the
 * FirebaseCrashlytics instance; an item of any other type fails the cast.
 */
package app.compat.rate;

import io.reactivex.functions.Consumer;

/** Records stream errors with the crash reporter. */
public final class ErrorReporter implements Consumer {
    public final GeneralViewModel viewModel;

    public ErrorReporter(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
    }
}
