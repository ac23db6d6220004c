package app.data.repository.factory;

import app.di.client.HoroscopeApi;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class ItemRepositoryProvider implements m.a.a {
    public final m.a.a<HoroscopeApi> cacheProvider;
    public final m.a.a<ZodiacUtils> detailsProvider;
    public final m.a.a<StaticContentRepository> prefsProvider;

    public ItemRepositoryProvider(m.a.a<HoroscopeApi> cacheProvider, m.a.a<ZodiacUtils> detailsProvider, m.a.a<StaticContentRepository> prefsProvider) {
        this.cacheProvider = cacheProvider;
        this.detailsProvider = detailsProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor order: HoroscopeApi, ZodiacUtils, then
        // StaticContentRepository. A new CharacteristicRepository is made on each call.
        CharacteristicRepository get = new CharacteristicRepository(this.cacheProvider.get(), this.detailsProvider.get(), this.prefsProvider.get());
        return get;
    }
}
