package app.data.prefs.factory;

import app.data.UserRepository;

public final class NameActionProvider implements m.a.a {
    public final m.a.a<UserRepository> prefsProvider;

    public NameActionProvider(m.a.a<UserRepository> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new SignInUseCase around the current UserRepository.
        SignInUseCase get = new SignInUseCase(this.prefsProvider.get());
        return get;
    }
}
