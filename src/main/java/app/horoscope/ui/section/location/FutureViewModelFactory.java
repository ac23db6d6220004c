/*
 * A raw provider that builds a FutureViewModel from a HouseContentRepository, a UserRepository and
 * a FutureTransitClient. Each is fetched from its provider when get() runs, and nothing is cached.
 */
package app.horoscope.ui.section.location;

import app.data.UserRepository;
import app.di.api.FutureTransitClient;
import app.di.api.HouseContentRepository;

/**
 * Builds a new FutureHousesViewModel on each get(), taking a value from each of the three
 * providers.
 */
public final class FutureViewModelFactory implements javax.inject.Provider {
    /**
     * fragmentProvider supplies the HouseContentRepository, horoscopeProvider the UserRepository
     * and locationProvider the FutureTransitClient.
     */
    public final javax.inject.Provider<HouseContentRepository> fragmentProvider;
    public final javax.inject.Provider<UserRepository> horoscopeProvider;
    public final javax.inject.Provider<FutureTransitClient> locationProvider;

    /**
     * The constructor takes the three providers in that same order.
     */
    public FutureViewModelFactory(javax.inject.Provider<HouseContentRepository> fragmentProvider, javax.inject.Provider<UserRepository> horoscopeProvider, javax.inject.Provider<FutureTransitClient> locationProvider) {
        this.fragmentProvider = fragmentProvider;
        this.horoscopeProvider = horoscopeProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the view model constructor: content repository, user
        // repository, transit client.
        return new FutureViewModel(fragmentProvider.get(), horoscopeProvider.get(), locationProvider.get());
    }
}
