/*
 * Rx consumer that takes each String item, logs it at debug level and sets it as the view model's
 * date text, replacing the previous value.
 */
package app.compat.rate;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class YearlyReceiver implements Consumer {
    public final GeneralViewModel viewModel;

    public YearlyReceiver(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final void accept(Object o) {
        GeneralViewModel generalViewModel = this.viewModel;
        String str = (String) o;
        Timber.d("yearly received " + str);
        generalViewModel.dateText.setValue(str);
    }
}
