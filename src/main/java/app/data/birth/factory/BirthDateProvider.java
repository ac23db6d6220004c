/*
 * Provides a new UserRepositoryGuard on every get(), built from the UserRepository that
 * prefsProvider returns at that moment.
 */
package app.data.birth.factory;

import app.data.UserRepository;

public final class BirthDateProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;

    public BirthDateProvider(javax.inject.Provider<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        UserRepositoryGuard get = new UserRepositoryGuard(this.prefsProvider.get());
        return get;
    }
}
