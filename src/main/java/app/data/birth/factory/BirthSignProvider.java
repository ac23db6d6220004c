package app.data.birth.factory;

import app.data.UserRepository;

import app.remoteconfig.ZodiacUtils;

public final class BirthSignProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;
    public final m.a.a<ZodiacUtils> detailsProvider;

    public BirthSignProvider(m.a.a<UserRepository> prefsProvider, m.a.a<ZodiacUtils> detailsProvider) {
        this.prefsProvider = prefsProvider;
        this.detailsProvider = detailsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ZodiacDependencies from UserRepository and ZodiacUtils, in that
        // order.
        ZodiacDependencies get = new ZodiacDependencies(this.prefsProvider.get(), this.detailsProvider.get());
        return get;
    }
}
