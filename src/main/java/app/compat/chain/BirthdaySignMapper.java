package app.compat.chain;

import l.b.f;
import l.b.r.e;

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
        return f.d(compatibilityInputViewModel.zodiacUtils.getSignByMillis(l));
    }
}
