/*
 * A stateless provider whose shared INSTANCE creates a new RemoteConfigManager on every get()
 * call.
 */
package app.remoteconfig;

public final class RemoteConfigProvider implements javax.inject.Provider {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    @Override
    public Object get() {
        return new RemoteConfigManager();
    }
}
