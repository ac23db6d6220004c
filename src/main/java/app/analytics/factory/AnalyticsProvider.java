/*
 * Supplies AnalyticsHelper instances to a javax.inject dependency graph from three injected
 * providers: the Application, the UserRepository and the FacebookEventsHelper. Each of the three
 * providers is resolved only when get() runs, not when this provider is constructed.
 */
package app.analytics.factory;

import android.app.Application;

import app.data.UserRepository;

public final class AnalyticsProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> appProvider;
    public final javax.inject.Provider<UserRepository> userRepositoryProvider;
    public final javax.inject.Provider<FacebookEventsHelper> facebookEventsHelperProvider;

    /**
     * Only stores the three providers, so nothing is created until get() is called. Because the
     * raw Provider type is used, callers receive a plain Object.
     */
    public AnalyticsProvider(javax.inject.Provider<Application> appProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<FacebookEventsHelper> facebookEventsHelperProvider) {
        this.appProvider = appProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.facebookEventsHelperProvider = facebookEventsHelperProvider;
    }

    @Override
    public Object get() {
        // The arguments are Application, UserRepository, then the FacebookEventsHelper from
        // facebookEventsHelperProvider, in that order. Each call builds a new AnalyticsHelper.
        return new AnalyticsHelper(this.appProvider.get(), this.userRepositoryProvider.get(), this.facebookEventsHelperProvider.get());
    }
}
