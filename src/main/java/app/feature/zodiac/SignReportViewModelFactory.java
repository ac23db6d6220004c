/*
 * A typed provider that combines three other providers into a SignReportViewModel. It keeps no
 * instance, so every view model gets whatever each provider hands out at that moment.
 */
package app.feature.zodiac;

import app.data.birth.factory.ZodiacDependencies;
import app.data.repository.factory.CharacteristicRepository;
import app.remoteconfig.ZodiacUtils;

import javax.inject.Provider;

/**
 * Builds a new SignReportViewModel on every get(), in constructor order: the birthday's sign
 * dependencies, the characteristic repository, then ZodiacUtils.
 */
public final class SignReportViewModelFactory implements Provider<SignReportViewModel> {
    public final Provider<ZodiacDependencies> dependenciesProvider;
    public final Provider<CharacteristicRepository> characteristicProvider;
    public final Provider<ZodiacUtils> zodiacUtilsProvider;

    /**
     * The constructor takes its arguments in field order, so callers pass the providers as
     * dependencies, then characteristics, then ZodiacUtils.
     */
    public SignReportViewModelFactory(Provider<ZodiacDependencies> dependenciesProvider, Provider<CharacteristicRepository> characteristicProvider, Provider<ZodiacUtils> zodiacUtilsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.characteristicProvider = characteristicProvider;
        this.zodiacUtilsProvider = zodiacUtilsProvider;
    }

    @Override
    public SignReportViewModel get() {
        // If any provider throws, no view model is created and the exception reaches the caller.
        return new SignReportViewModel(this.dependenciesProvider.get(), this.characteristicProvider.get(), this.zodiacUtilsProvider.get());
    }
}
