/*
 * Provides a new ProfileGateway on every get(), built from the UserRepository that prefsProvider
 * returns when get() runs.
 */
package app.data.settings.factory;

import app.data.UserRepository;

public final class SettingsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;

    public SettingsProvider(javax.inject.Provider<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        ProfileGateway get = new ProfileGateway(this.prefsProvider.get());
        return get;
    }
}
