package app.horoscope.ui.section.location;

import app.data.UserRepository;
import app.di.api.FutureTransitClient;
import app.di.api.HouseContentRepository;

/**
 * Builds a new FutureHousesViewModel on each get(), taking a value from each of the three
 * providers.
 */
public final class SectionModelFactory implements m.a.a {
    public final m.a.a<HouseContentRepository> fragmentProvider;
    public final m.a.a<UserRepository> horoscopeProvider;
    public final m.a.a<FutureTransitClient> locationProvider;

    public SectionModelFactory(m.a.a<HouseContentRepository> fragmentProvider, m.a.a<UserRepository> horoscopeProvider, m.a.a<FutureTransitClient> locationProvider) {
        this.fragmentProvider = fragmentProvider;
        this.horoscopeProvider = horoscopeProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the view model constructor: content repository, user
        // repository, transit client.
        return new FutureHousesViewModel(fragmentProvider.get(), horoscopeProvider.get(), locationProvider.get());
    }
}
