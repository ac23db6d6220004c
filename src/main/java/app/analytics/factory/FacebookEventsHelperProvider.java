/*
 * Adapts a Context provider into an untyped javax.inject.Provider. Its get() is declared to return
 * Object, so whoever calls it has to cast the result to FacebookEventsHelper.
 */
package app.analytics.factory;

import android.content.Context;

public final class FacebookEventsHelperProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public FacebookEventsHelperProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new FacebookEventsHelper from the current Context.
        return new FacebookEventsHelper(this.contextProvider.get());
    }
}
