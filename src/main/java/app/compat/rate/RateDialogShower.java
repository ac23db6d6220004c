/*
 * Rx consumer that ignores its item. It writes a debug log, sends the rate_us_dialog_show
 * analytics event, then posts ShowRateDialog to the view model's event state for the screen to act
 * on.
 */
package app.compat.rate;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class RateDialogShower implements Consumer {
    public final GeneralViewModel viewModel;

    public RateDialogShower(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final void accept(Object o) {
        GeneralViewModel generalViewModel = this.viewModel;
        Timber.d("showing the dialog!");
        generalViewModel.amplitudeHelper.logEvent("rate_us_dialog_show");
        generalViewModel.eventState.setValue(ViewEvent.ShowRateDialog.INSTANCE);
    }
}
