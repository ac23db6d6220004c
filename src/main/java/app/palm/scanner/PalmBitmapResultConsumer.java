/*
 * RxJava consumer that turns an emitted integer code into a captured palm image. The code decides
 * the boolean flag and the number passed to prepareBitmap along with the stored bitmap. The result
 * is posted to the scanner state as an ImageCapturedState.
 */
package app.palm.scanner;

import android.graphics.Bitmap;

import app.ui.LiveEvent;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PalmBitmapResultConsumer implements Consumer {
    public final PalmScannerViewModel viewModel;
    public final Bitmap bitmap;

    public PalmBitmapResultConsumer(PalmScannerViewModel palmScannerViewModel, Bitmap bitmap) {
        this.viewModel = palmScannerViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final void accept(Object obj) {
        Integer value = (Integer) obj;
        Timber.d("RX " + value);
        // Values of 10 and above carry the flag; the remainder is passed on
        if (value.intValue() < 10) {
            LiveEvent<ScannerState> state = viewModel.state;
            Bitmap image = viewModel.prepareBitmap(bitmap, false, value);
            state.setValue(new ScannerState.ImageCapturedState(image));
        } else {
            LiveEvent<ScannerState> state = viewModel.state;
            // Only the last digit is passed on. For example, 13 gives flag true and 3, 25 gives
            // true and 5, while 7 below gives false and 7 unchanged.
            Bitmap image = viewModel.prepareBitmap(bitmap, true, value.intValue() % 10);
            state.setValue(new ScannerState.ImageCapturedState(image));
        }
    }
}
