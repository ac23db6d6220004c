/*
 * Adapts a Context provider into an untyped javax.inject.Provider. Its get() is declared to return
 * Object, so whoever calls it has to cast the result to AnalyticsComponent.
 */
package app.analytics.factory;

import android.content.Context;

public final class AnalyticsComponentProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public AnalyticsComponentProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new AnalyticsComponent from the current Context.
        return new AnalyticsComponent(this.contextProvider.get());
    }
}
