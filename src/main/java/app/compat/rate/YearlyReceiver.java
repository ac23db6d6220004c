package app.compat.rate;

import l.b.r.d;

public final class YearlyReceiver implements d {
    public final GeneralViewModel viewModel;

    public YearlyReceiver(GeneralViewModel generalViewModel) {
        this.viewModel = generalViewModel;
    }

    @Override
    public final void accept(Object o) {
        GeneralViewModel generalViewModel = this.viewModel;
        String str = (String) o;
        t.a.a.a("yearly received " + str);
        // Logs the received string, then publishes it as the new dateText value.
        generalViewModel.dateText.setValue(str);
    }
}
