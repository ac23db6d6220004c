/*
 * Looks up the sign for each emitted millisecond time through the view model's zodiacUtils. It
 * returns the sign as a one-item Observable, the shape flatMap expects.
 */
package app.compat.chain;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Maps a time in millis to the matching sign, wrapped in a stream. */
public final class BirthdaySignMapper implements Function {
    public final CompatibilityInputViewModel viewModel;

    public BirthdaySignMapper(CompatibilityInputViewModel compatibilityInputViewModel) {
        this.viewModel = compatibilityInputViewModel;
    }

    @Override
    public final Object apply(Object o) {
        // The upstream stream must emit Long values; any other type fails here with
        // ClassCastException.
        Long l = (Long) o;
        CompatibilityInputViewModel compatibilityInputViewModel = this.viewModel;
        // The result is typed Object, so a caller must cast it back to Observable.
        return Observable.just(compatibilityInputViewModel.zodiacUtils.getSignByMillis(l));
    }
}
