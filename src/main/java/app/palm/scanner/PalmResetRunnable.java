/*
 * RxJava action that sets the palm scanner view model's state to the shared idle instance when
 * run.
 */
package app.palm.scanner;

import io.reactivex.functions.Action;

public final class PalmResetRunnable implements Action {
    public final PalmScannerViewModel viewModel;

    public PalmResetRunnable(PalmScannerViewModel palmScannerViewModel) {
        this.viewModel = palmScannerViewModel;
    }

    @Override
    public final void run() {
        viewModel.state.setValue(ScannerState.IdleState.INSTANCE);
    }
}
