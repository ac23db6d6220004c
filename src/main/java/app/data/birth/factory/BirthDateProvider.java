package app.data.birth.factory;

import app.data.UserRepository;

public final class BirthDateProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;

    public BirthDateProvider(m.a.a<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each call wraps the current UserRepository in a new UserRepositoryGuard.
        UserRepositoryGuard get = new UserRepositoryGuard(this.prefsProvider.get());
        return get;
    }
}
