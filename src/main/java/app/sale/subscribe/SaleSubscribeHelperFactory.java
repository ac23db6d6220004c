/*
 * Dependency-injection provider wrapping one UserRepository provider. get() returns Object because
 * the class implements Provider without a type argument, so callers cast the helper it builds.
 */
package app.sale.subscribe;

import app.data.UserRepository;

import javax.inject.Provider;

/**
 * Builds a new SaleSubscribeHelper on every get() call.
 */
public final class SaleSubscribeHelperFactory implements Provider {
    public final Provider<UserRepository> repositoryProvider;

    public SaleSubscribeHelperFactory(Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        Provider<UserRepository> repositoryProvider = this.repositoryProvider;
        // The repository is fetched from its provider on each call, not cached.
        return new SaleSubscribeHelper(repositoryProvider.get());
    }
}
