package app.sale.subscribe;

import app.data.UserRepository;

import m.a.a;

/**
 * Builds a new SaleSubscribeHelper on every get() call.
 */
public final class UpdateListenerFactory implements a {
    public final a<UserRepository> repositoryProvider;

    public UpdateListenerFactory(a<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        a<UserRepository> repositoryProvider = this.repositoryProvider;
        // The repository is fetched from its provider on each call, not cached.
        return new SaleSubscribeHelper(repositoryProvider.get());
    }
}
