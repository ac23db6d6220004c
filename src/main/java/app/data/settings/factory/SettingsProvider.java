package app.data.settings.factory;

import app.data.UserRepository;

public final class SettingsProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;

    public SettingsProvider(m.a.a<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each call wraps the current UserRepository in a new ProfileGateway.
        ProfileGateway get = new ProfileGateway(this.prefsProvider.get());
        return get;
    }
}
