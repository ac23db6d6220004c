package app.analytics.factory;

import android.content.Context;

public final class PrefsContextProvider implements m.a.a {
    public final m.a.a<Context> contextProvider;

    public PrefsContextProvider(m.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new FacebookEventsHelper from the current Context.
        FacebookEventsHelper get = new FacebookEventsHelper(this.contextProvider.get());
        return get;
    }
}
