/*
 * Provides a new ProfileUseCase on every get() from the current UserRepository. SaveDateAction
 * later stores a birthday through that use case's repository.
 */
package app.data.prefs.factory;

import app.data.UserRepository;

public final class GenderPrefsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;

    public GenderPrefsProvider(javax.inject.Provider<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        ProfileUseCase get = new ProfileUseCase(this.prefsProvider.get());
        return get;
    }
}
