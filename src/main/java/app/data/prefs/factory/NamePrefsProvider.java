/*
 * Provides a new SettingsUseCase on every get() from the current UserRepository. SaveGenderAction
 * stores the gender flag through that use case's repository.
 */
package app.data.prefs.factory;

import app.data.UserRepository;

public final class NamePrefsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;

    public NamePrefsProvider(javax.inject.Provider<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        SettingsUseCase get = new SettingsUseCase(this.prefsProvider.get());
        return get;
    }
}
