/*
 * Wires the two dependencies that CompatibilityCalculation later reads through the view model.
 */
package app.compat.ui;

import app.data.repository.factory.ZodiacSignLookup;
import app.remoteconfig.ZodiacUtils;

import javax.inject.Provider;

/**
 * Creates a fresh CompatibilityViewModel on each get(). It uses the current ZodiacUtils and
 * ZodiacSignLookup from their providers.
 */
public final class CompatibilityViewModelProvider implements Provider<CompatibilityViewModel> {
    /**
     * Supplies the ZodiacSignLookup, passed second; the view model exposes it as getMatchResult.
     */
    public final Provider<ZodiacSignLookup> chartRepositoryProvider;
    public final Provider<ZodiacUtils> zodiacUtilsProvider;

    /**
     * Parameters follow the view model's constructor order, not the field order, and are stored
     * unchanged.
     */
    public CompatibilityViewModelProvider(Provider<ZodiacUtils> provider, Provider<ZodiacSignLookup> provider2) {
        this.zodiacUtilsProvider = provider;
        this.chartRepositoryProvider = provider2;
    }

    @Override
    public final CompatibilityViewModel get() {
        return new CompatibilityViewModel(this.zodiacUtilsProvider.get(), this.chartRepositoryProvider.get());
    }
}
