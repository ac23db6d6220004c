/*
 * Provides a new SignInUseCase on every get(), wrapping the current UserRepository. SaveNameAction
 * writes the name through that use case's repository.
 */
package app.data.prefs.factory;

import app.data.UserRepository;

public final class NameActionProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;

    public NameActionProvider(javax.inject.Provider<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        SignInUseCase get = new SignInUseCase(this.prefsProvider.get());
        return get;
    }
}
