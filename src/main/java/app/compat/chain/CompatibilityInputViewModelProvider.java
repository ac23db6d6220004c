/*
 * Stores the seven providers that CompatibilityInputViewModel needs and calls none of them until
 * get(). Every dependency is therefore resolved per view model rather than when the factory is
 * built.
 */
package app.compat.chain;

import app.analytics.factory.AnalyticsHelper;
import app.data.UserRepository;
import app.data.repository.factory.ZodiacSignLookup;
import app.remoteconfig.ZodiacUtils;
import app.ui.ContextHolder;

import java.util.List;

import javax.inject.Provider;

/**
 * Builds a new CompatibilityInputViewModel on every get() call, so nothing is cached between
 * calls.
 */
public final class CompatibilityInputViewModelProvider implements Provider<CompatibilityInputViewModel> {
    /**
     * Supplies the analytics helper, passed fifth.
     */
    public final Provider<AnalyticsHelper> amplitudeHelperProvider;
    /**
     * Supplies the ContextHolder, passed sixth.
     */
    public final Provider<ContextHolder> analyticsProvider;
    /**
     * Supplies the ZodiacSignLookup, passed third.
     */
    public final Provider<ZodiacSignLookup> chartRepositoryProvider;
    /**
     * Supplies the Boolean passed last; it must not yield null.
     */
    public final Provider<Boolean> flagProvider;
    /**
     * Supplies the UserRepository, passed fourth.
     */
    public final Provider<UserRepository> dataProvider;
    /**
     * Supplies the list of boxed icon items, passed first.
     */
    public final Provider<List<SignItem.BoxedIconItem>> resultsProvider;
    /**
     * Supplies the ZodiacUtils, passed second.
     */
    public final Provider<ZodiacUtils> zodiacUtilsProvider;

    /**
     * Parameters come in the view model's constructor order, which differs from the field
     * declaration order; each is stored unchanged.
     */
    public CompatibilityInputViewModelProvider(Provider<List<SignItem.BoxedIconItem>> provider, Provider<ZodiacUtils> provider2, Provider<ZodiacSignLookup> provider3, Provider<UserRepository> provider4, Provider<AnalyticsHelper> provider5, Provider<ContextHolder> provider6, Provider<Boolean> provider7) {
        this.resultsProvider = provider;
        this.zodiacUtilsProvider = provider2;
        this.chartRepositoryProvider = provider3;
        this.dataProvider = provider4;
        this.amplitudeHelperProvider = provider5;
        this.analyticsProvider = provider6;
        this.flagProvider = provider7;
    }

    @Override
    public final CompatibilityInputViewModel get() {
        // The Boolean from flagProvider is unboxed here, so a null value throws
        // NullPointerException. Arguments follow the view model constructor's order.
        return new CompatibilityInputViewModel(this.resultsProvider.get(), this.zodiacUtilsProvider.get(), this.chartRepositoryProvider.get(), this.dataProvider.get(), this.amplitudeHelperProvider.get(), this.analyticsProvider.get(), this.flagProvider.get().booleanValue());
    }
}
