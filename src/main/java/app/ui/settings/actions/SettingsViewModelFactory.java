/*
 * Builds a UserProfileViewModel on demand, taking a UserRepository and a BillingRepository from
 * the two injected providers.
 */
package app.ui.settings.actions;

import app.billing.BillingRepository;
import app.data.UserRepository;

public final class SettingsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<UserRepository> viewModelProvider;
    public final javax.inject.Provider<BillingRepository> repositoryProvider;

    public SettingsViewModelFactory(javax.inject.Provider<UserRepository> viewModelProvider, javax.inject.Provider<BillingRepository> repositoryProvider) {
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new UserProfileViewModel(this.viewModelProvider.get(), this.repositoryProvider.get());
    }
}
