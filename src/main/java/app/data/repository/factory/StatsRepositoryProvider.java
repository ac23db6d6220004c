/*
 * Provides a new YearlyRepository on every get(), passing HoroscopeApi, ZodiacUtils,
 * StaticContentRepository and UserRepository in that order. DateValueMapper later reads the
 * repository's zodiacUtils.
 */
package app.data.repository.factory;

import app.data.UserRepository;

import app.di.client.HoroscopeApi;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class StatsRepositoryProvider implements javax.inject.Provider {
    /**
     * Whatever their names suggest, cacheProvider supplies the HoroscopeApi and prefsProvider the
     * StaticContentRepository.
     */
    public final javax.inject.Provider<HoroscopeApi> cacheProvider;
    public final javax.inject.Provider<ZodiacUtils> detailsProvider;
    public final javax.inject.Provider<StaticContentRepository> prefsProvider;
    /**
     * Despite its name, clockProvider supplies the UserRepository, which goes last into the
     * YearlyRepository constructor.
     */
    public final javax.inject.Provider<UserRepository> clockProvider;

    public StatsRepositoryProvider(javax.inject.Provider<HoroscopeApi> cacheProvider, javax.inject.Provider<ZodiacUtils> detailsProvider, javax.inject.Provider<StaticContentRepository> prefsProvider, javax.inject.Provider<UserRepository> clockProvider) {
        this.cacheProvider = cacheProvider;
        this.detailsProvider = detailsProvider;
        this.prefsProvider = prefsProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        YearlyRepository get = new YearlyRepository(this.cacheProvider.get(), this.detailsProvider.get(), this.prefsProvider.get(), this.clockProvider.get());
        return get;
    }
}
