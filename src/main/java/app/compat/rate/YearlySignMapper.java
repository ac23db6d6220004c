package app.compat.rate;

import l.b.f;
import l.b.r.e;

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
        return f.d(generalViewModel.zodiacUtils.getSignByMillis(l));
    }
}
