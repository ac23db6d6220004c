/*
 * Untyped javax.inject.Provider for ZodiacDataSource. Its get() is declared to return Object, so a
 * caller must cast the result.
 */
package app.data.repository.factory;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class ZodiacDataSourceProvider implements javax.inject.Provider {
    /**
     * Supplies the StaticContentRepository, the first ZodiacDataSource argument.
     */
    public final javax.inject.Provider<StaticContentRepository> profilePrefsProvider;
    /**
     * Supplies the ZodiacUtils, the second argument.
     */
    public final javax.inject.Provider<ZodiacUtils> detailsProvider;

    /**
     * Arguments are stored unchanged, and neither provider is called before get().
     */
    public ZodiacDataSourceProvider(javax.inject.Provider<StaticContentRepository> profilePrefsProvider, javax.inject.Provider<ZodiacUtils> detailsProvider) {
        this.profilePrefsProvider = profilePrefsProvider;
        this.detailsProvider = detailsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ZodiacDataSource from the current StaticContentRepository and
        // ZodiacUtils. Nothing is cached here.
        ZodiacDataSource get = new ZodiacDataSource(this.profilePrefsProvider.get(), this.detailsProvider.get());
        return get;
    }
}
