/*
 * Injection provider that builds a ZodiacInfoViewModel from five dependency providers. Each get
 * call asks every provider for a value once and returns a newly constructed view model.
 */
package app.horoscope.signinfo.model;

import app.ui.ContextHolder;
import app.remoteconfig.ZodiacUtils;
import app.data.birth.factory.ZodiacDependencies;
import app.data.repository.factory.CharacteristicRepository;
import app.data.repository.factory.ZodiacDataSource;

import javax.inject.Provider;

public final class SignInfoViewModelFactory implements Provider {
    public final Provider<ZodiacUtils> repository;
    public final Provider<CharacteristicRepository> mapper;
    public final Provider<ZodiacDataSource> useCase;
    public final Provider<ZodiacDependencies> resultSource;
    public final Provider<ContextHolder> networkHelper;

    /**
     * The parameter order here differs from the field declaration order. Callers must follow this
     * signature, not the order of the fields.
     */
    public SignInfoViewModelFactory(Provider<ZodiacUtils> repository, Provider<ZodiacDataSource> useCase, Provider<CharacteristicRepository> mapper, Provider<ZodiacDependencies> resultSource, Provider<ContextHolder> networkHelper) {
        this.repository = repository;
        this.useCase = useCase;
        this.mapper = mapper;
        this.resultSource = resultSource;
        this.networkHelper = networkHelper;
    }

    @Override
    public Object get() {
        // Arguments go to the view model in the constructor's order: ZodiacUtils,
        // ZodiacDataSource, CharacteristicRepository, ZodiacDependencies, ContextHolder.
        return new ZodiacInfoViewModel((ZodiacUtils) this.repository.get(), (ZodiacDataSource) this.useCase.get(), (CharacteristicRepository) this.mapper.get(), (ZodiacDependencies) this.resultSource.get(), (ContextHolder) this.networkHelper.get());
    }
}
