package app.data.repository.factory;

import app.di.client.StaticContentRepository;

import app.remoteconfig.SignInfo;

import java.util.List;

public final class ProfileRepositoryProvider implements m.a.a {
    public final m.a.a<StaticContentRepository> profilePrefsProvider;
    public final m.a.a<List<SignInfo>> itemsProvider;

    public ProfileRepositoryProvider(m.a.a<StaticContentRepository> profilePrefsProvider, m.a.a<List<SignInfo>> itemsProvider) {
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
