package app.main;

import app.billing.BillingRepository;
import app.data.UserRepository;
import app.remoteconfig.ZodiacUtils;

import m.a.a;

/**
 * Builds a new HomeViewModel on every get() call.
 */
public final class MainViewModelFactory implements a {
    public final a<BillingRepository> configProvider;
    public final a<UserRepository> repositoryProvider;
    public final a<ZodiacUtils> helperProvider;

    public MainViewModelFactory(a<UserRepository> repositoryProvider, a<BillingRepository> configProvider, a<ZodiacUtils> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // Argument order is UserRepository, BillingRepository, ZodiacUtils. This is not the field
        // declaration order.
        return new HomeViewModel(this.repositoryProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
