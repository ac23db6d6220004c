/*
 * Untyped javax.inject.Provider for ZodiacSignLookup. Its get() is declared to return Object, so a
 * caller must cast the result.
 */
package app.data.repository.factory;

import app.di.client.StaticContentRepository;

import app.remoteconfig.SignInfo;

import java.util.List;

public final class ZodiacSignLookupProvider implements javax.inject.Provider {
    /**
     * Supplies the StaticContentRepository, the first ZodiacSignLookup argument.
     */
    public final javax.inject.Provider<StaticContentRepository> profilePrefsProvider;
    /**
     * Supplies the list of SignInfo, the second argument.
     */
    public final javax.inject.Provider<List<SignInfo>> itemsProvider;

    /**
     * Arguments are stored unchanged, and neither provider is called before get().
     */
    public ZodiacSignLookupProvider(javax.inject.Provider<StaticContentRepository> profilePrefsProvider, javax.inject.Provider<List<SignInfo>> itemsProvider) {
        this.profilePrefsProvider = profilePrefsProvider;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ZodiacSignLookup from the current StaticContentRepository and
        // sign list. Nothing is cached here.
        ZodiacSignLookup get = new ZodiacSignLookup(this.profilePrefsProvider.get(), this.itemsProvider.get());
        return get;
    }
}
