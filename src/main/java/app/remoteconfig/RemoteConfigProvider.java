package app.remoteconfig;

public final class RemoteConfigProvider implements m.a.a {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    @Override
    public Object get() {
        // Each get() returns a new RemoteConfigManager. Only the provider is a singleton.
        return new RemoteConfigManager();
    }
}
