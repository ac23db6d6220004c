/*
 * A raw provider for HomeViewModel, which takes no arguments. The factory holds no state, so one
 * shared instance is enough.
 */
package app.feature.home;

import javax.inject.Provider;

/**
 * INSTANCE is shared, but every get() still returns a new HomeViewModel.
 */
public final class HomeViewModelFactory implements Provider {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    @Override
    public Object get() {
        return new HomeViewModel();
    }
}
