package app.data.repository.factory;

import app.data.UserRepository;

import app.di.client.HoroscopeApi;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class StatsRepositoryProvider implements m.a.a {
    public final m.a.a<HoroscopeApi> cacheProvider;
    public final m.a.a<ZodiacUtils> detailsProvider;
    public final m.a.a<StaticContentRepository> prefsProvider;
    public final m.a.a<UserRepository> clockProvider;

    public StatsRepositoryProvider(m.a.a<HoroscopeApi> cacheProvider, m.a.a<ZodiacUtils> detailsProvider, m.a.a<StaticContentRepository> prefsProvider, m.a.a<UserRepository> clockProvider) {
        this.cacheProvider = cacheProvider;
        this.detailsProvider = detailsProvider;
        this.prefsProvider = prefsProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the YearlyRepository constructor order: HoroscopeApi, ZodiacUtils,
        // StaticContentRepository, then the UserRepository held in clockProvider. Each call builds
        // a new instance.
        YearlyRepository get = new YearlyRepository(this.cacheProvider.get(), this.detailsProvider.get(), this.prefsProvider.get(), this.clockProvider.get());
        return get;
    }
}
