package app.analytics.factory;

import android.content.Context;

public final class PrefsContextProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public PrefsContextProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new FacebookEventsHelper from the current Context.
        FacebookEventsHelper get = new FacebookEventsHelper(this.contextProvider.get());
        return get;
    }
}
