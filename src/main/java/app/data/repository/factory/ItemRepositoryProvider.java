/*
 * Provides a new CharacteristicRepository on every get(), built from a HoroscopeApi, a ZodiacUtils
 * and a StaticContentRepository in that constructor order.
 */
package app.data.repository.factory;

import app.di.client.HoroscopeApi;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class ItemRepositoryProvider implements javax.inject.Provider {
    /**
     * The field names do not match the injected types: cacheProvider supplies the HoroscopeApi and
     * prefsProvider the StaticContentRepository. The argument order in get() follows the types,
     * not the names.
     */
    public final javax.inject.Provider<HoroscopeApi> cacheProvider;
    public final javax.inject.Provider<ZodiacUtils> detailsProvider;
    public final javax.inject.Provider<StaticContentRepository> prefsProvider;

    public ItemRepositoryProvider(javax.inject.Provider<HoroscopeApi> cacheProvider, javax.inject.Provider<ZodiacUtils> detailsProvider, javax.inject.Provider<StaticContentRepository> prefsProvider) {
        this.cacheProvider = cacheProvider;
        this.detailsProvider = detailsProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        CharacteristicRepository get = new CharacteristicRepository(this.cacheProvider.get(), this.detailsProvider.get(), this.prefsProvider.get());
        return get;
    }
}
