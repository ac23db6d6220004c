/*
 * Provides a new ZodiacDependencies on every get(), passing the UserRepository first and the
 * ZodiacUtils second, both fetched at call time. BirthDateMapper reads its zodiacUtils lookup from
 * such an object.
 */
package app.data.birth.factory;

import app.data.UserRepository;

import app.remoteconfig.ZodiacUtils;

public final class BirthSignProvider implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> prefsProvider;
    public final javax.inject.Provider<ZodiacUtils> detailsProvider;

    public BirthSignProvider(javax.inject.Provider<UserRepository> prefsProvider, javax.inject.Provider<ZodiacUtils> detailsProvider) {
        this.prefsProvider = prefsProvider;
        this.detailsProvider = detailsProvider;
    }

    @Override
    public Object get() {
        ZodiacDependencies get = new ZodiacDependencies(this.prefsProvider.get(), this.detailsProvider.get());
        return get;
    }
}
