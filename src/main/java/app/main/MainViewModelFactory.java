/*
 * Builds a HomeViewModel from three injected providers, and asks each provider for a value again
 * on every call to get.
 */
package app.main;

import app.billing.BillingRepository;
import app.data.UserRepository;
import app.remoteconfig.ZodiacUtils;

import javax.inject.Provider;

public final class MainViewModelFactory implements Provider {
    public final Provider<BillingRepository> configProvider;
    public final Provider<UserRepository> repositoryProvider;
    public final Provider<ZodiacUtils> helperProvider;

    public MainViewModelFactory(Provider<UserRepository> repositoryProvider, Provider<BillingRepository> configProvider, Provider<ZodiacUtils> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // The user repository comes from repositoryProvider, the billing repository from
        // configProvider and the zodiac utilities from helperProvider, passed in that order.
        return new HomeViewModel(this.repositoryProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
