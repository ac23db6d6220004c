package app.analytics.factory;

import android.app.Application;

import app.data.UserRepository;

public final class AnalyticsProvider implements m.a.a {
    public final m.a.a<Application> appProvider;
    public final m.a.a<UserRepository> prefsProvider;
    public final m.a.a<FacebookEventsHelper> settingsProvider;

    public AnalyticsProvider(m.a.a<Application> appProvider, m.a.a<UserRepository> prefsProvider, m.a.a<FacebookEventsHelper> settingsProvider) {
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The arguments are Application, UserRepository, then the FacebookEventsHelper from
        // settingsProvider, in that order. Each call builds a new AnalyticsHelper.
        AnalyticsHelper get = new AnalyticsHelper(this.appProvider.get(), this.prefsProvider.get(), this.settingsProvider.get());
        return get;
    }
}
