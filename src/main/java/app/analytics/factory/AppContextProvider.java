package app.analytics.factory;

import android.content.Context;

public final class AppContextProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public AppContextProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new AnalyticsComponent from the current Context.
        AnalyticsComponent get = new AnalyticsComponent(this.contextProvider.get());
        return get;
    }
}
