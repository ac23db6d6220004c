package app.data.repository.factory;

import app.di.client.StaticContentRepository;

import app.remoteconfig.ZodiacUtils;

public final class ProfileRepositoryProvider2 implements m.a.a {
    public final m.a.a<StaticContentRepository> profilePrefsProvider;
    public final m.a.a<ZodiacUtils> detailsProvider;

    public ProfileRepositoryProvider2(m.a.a<StaticContentRepository> profilePrefsProvider, m.a.a<ZodiacUtils> detailsProvider) {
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
