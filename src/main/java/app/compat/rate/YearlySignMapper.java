/*
 * GeneralViewModel.loadYearly uses this inside flatMap. It turns the emitted birthday millis into
 * the matching sign from the view model's zodiacUtils, wrapped in a one-item Observable.
 */
package app.compat.rate;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Maps a time in millis to the matching sign, wrapped in a stream. */
public final class YearlySignMapper implements Function {
    public final GeneralViewModel viewModel;

    public YearlySignMapper(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final Object apply(Object o) {
        // The upstream stream must emit Long values; anything else fails here with
        // ClassCastException.
        Long l = (Long) o;
        GeneralViewModel generalViewModel = this.viewModel;
        // Typed Object, hence the cast at the call site.
        return Observable.just(generalViewModel.zodiacUtils.getSignByMillis(l));
    }
}
