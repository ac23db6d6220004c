package app.data.prefs.factory;

import app.data.UserRepository;

public final class NamePrefsProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;

    public NamePrefsProvider(m.a.a<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new SettingsUseCase around the current UserRepository.
        SettingsUseCase get = new SettingsUseCase(this.prefsProvider.get());
        return get;
    }
}
