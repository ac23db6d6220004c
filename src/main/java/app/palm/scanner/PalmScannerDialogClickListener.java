/*
 * Dialog button listener for the palm scanner screen. Whichever button is pressed, it posts a
 * fresh DialogClosed state to the fragment's view model.
 */
package app.palm.scanner;

import android.content.DialogInterface;

import com.tl.astrology.ui.main.palm.scanner.PalmScannerFragment;

public final class PalmScannerDialogClickListener implements DialogInterface.OnClickListener {
    public final PalmScannerFragment fragment;

    public PalmScannerDialogClickListener(PalmScannerFragment palmScannerFragment) {
        this.fragment = palmScannerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The view model is read from the fragment at click time, so it must already be assigned.
        PalmScannerViewModel viewModel = fragment.viewModel;
        viewModel.state.setValue(new ScannerState.DialogClosed());
    }
}
