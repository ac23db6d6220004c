/*
 * RxJava error consumer for the palm scanner. It logs the throwable, records it in Crashlytics as
 * a non-fatal exception, and sets the scanner state back to idle.
 */
package app.palm.scanner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PalmErrorConsumer implements Consumer {
    public final PalmScannerViewModel viewModel;

    public PalmErrorConsumer(PalmScannerViewModel palmScannerViewModel) {
        this.viewModel = palmScannerViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Timber.e(error);
        FirebaseCrashlytics.getInstance().recordException(error);
        // Returning to idle lets the scanner start over after the failure.
        viewModel.state.setValue(ScannerState.IdleState.INSTANCE);
    }
}
