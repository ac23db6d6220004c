package app.analytics.factory;

import android.app.Application;

import app.data.UserRepository;

public final class AnalyticsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> appProvider;
    public final javax.inject.Provider<UserRepository> prefsProvider;
    public final javax.inject.Provider<FacebookEventsHelper> settingsProvider;

    public AnalyticsProvider(javax.inject.Provider<Application> appProvider, javax.inject.Provider<UserRepository> prefsProvider, javax.inject.Provider<FacebookEventsHelper> settingsProvider) {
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
