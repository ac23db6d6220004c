package app.data.prefs.factory;

import app.data.UserRepository;

public final class GenderPrefsProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;

    public GenderPrefsProvider(m.a.a<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new ProfileUseCase around the current UserRepository.
        ProfileUseCase get = new ProfileUseCase(this.prefsProvider.get());
        return get;
    }
}
