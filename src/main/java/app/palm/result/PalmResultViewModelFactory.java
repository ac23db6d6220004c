/*
 * Supplies PalmResultViewModel instances to dependency injection. Each get() pulls a fresh value
 * from both repository providers and builds a new view model, so no two calls share one.
 */
package app.palm.result;

import app.data.UserRepository;
import app.di.client.StaticContentRepository;

import javax.inject.Provider;

/**
 * Builds a new PalmResultViewModel on every get(), passing UserRepository first and
 * StaticContentRepository second, in constructor order.
 */
public final class PalmResultViewModelFactory implements Provider {
    public final Provider<StaticContentRepository> palmCache;
    public final Provider<UserRepository> palmRepository;

    public PalmResultViewModelFactory(Provider<UserRepository> palmRepository, Provider<StaticContentRepository> palmCache) {
        this.palmRepository = palmRepository;
        this.palmCache = palmCache;
    }

    @Override
    public Object get() {
        // get() returns Object because the class implements Provider without a type argument, so a
        // caller receives the view model typed as Object and must cast it.
        return new PalmResultViewModel((UserRepository) this.palmRepository.get(), (StaticContentRepository) this.palmCache.get());
    }
}
