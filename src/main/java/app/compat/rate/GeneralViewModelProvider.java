/*
 * Turns six injected suppliers into one GeneralViewModel constructor call. That constructor starts
 * the horoscope, yearly and rate-dialog loads, so every get() also starts that work anew.
 */
package app.compat.rate;

import app.analytics.factory.AnalyticsHelper;
import app.data.UserRepository;
import app.data.repository.factory.YearlyRepository;
import app.di.client.HoroscopeRepository;
import app.remoteconfig.ZodiacUtils;
import app.ui.ContextHolder;

import javax.inject.Provider;

/**
 * Creates a new GeneralViewModel on every get(). Each dependency is fetched from its provider at
 * that moment.
 */
public final class GeneralViewModelProvider implements Provider<GeneralViewModel> {
    public final Provider<AnalyticsHelper> amplitudeHelperProvider;
    public final Provider<ContextHolder> contextHolderProvider;
    /**
     * Supplies the HoroscopeRepository that the predictions coroutine calls.
     */
    public final Provider<HoroscopeRepository> horoscopeRepoProvider;
    /**
     * Supplies the UserRepository, the first constructor argument; the view model reads the
     * birthday and the rate flag from it.
     */
    public final Provider<UserRepository> preferencesProvider;
    /**
     * Supplies the YearlyRepository that the yearly chain reaches through YearlyMapper.
     */
    public final Provider<YearlyRepository> yearlyRepositoryProvider;
    public final Provider<ZodiacUtils> zodiacUtilsProvider;

    /**
     * Constructor order: user repository, yearly repository, horoscope repository, zodiac utils,
     * analytics helper, context holder. get() passes them in this order.
     */
    public GeneralViewModelProvider(Provider<UserRepository> provider, Provider<YearlyRepository> provider2, Provider<HoroscopeRepository> provider3, Provider<ZodiacUtils> provider4, Provider<AnalyticsHelper> provider5, Provider<ContextHolder> provider6) {
        this.preferencesProvider = provider;
        this.yearlyRepositoryProvider = provider2;
        this.horoscopeRepoProvider = provider3;
        this.zodiacUtilsProvider = provider4;
        this.amplitudeHelperProvider = provider5;
        this.contextHolderProvider = provider6;
    }

    @Override
    public final GeneralViewModel get() {
        // A provider yielding null would reach a non-null Kotlin parameter and make the
        // constructor throw.
        return new GeneralViewModel(this.preferencesProvider.get(), this.yearlyRepositoryProvider.get(), this.horoscopeRepoProvider.get(), this.zodiacUtilsProvider.get(), this.amplitudeHelperProvider.get(), this.contextHolderProvider.get());
    }
}
