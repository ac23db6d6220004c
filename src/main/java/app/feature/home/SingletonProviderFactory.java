package app.feature.home;

import javax.inject.Provider;

/**
 * INSTANCE is shared, but every get() still returns a new HomeViewModel.
 */
public final class SingletonProviderFactory implements Provider {
    public static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

    @Override
    public Object get() {
        return new HomeViewModel();
    }
}
