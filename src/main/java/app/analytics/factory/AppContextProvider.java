package app.analytics.factory;

import android.content.Context;

public final class AppContextProvider implements m.a.a {
    public final m.a.a<Context> contextProvider;

    public AppContextProvider(m.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new AnalyticsComponent from the current Context.
        AnalyticsComponent get = new AnalyticsComponent(this.contextProvider.get());
        return get;
    }
}
