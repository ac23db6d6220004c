package app.ui.settings.actions;

import app.billing.BillingRepository;
import app.data.UserRepository;

public final class SettingsViewModelFactory implements m.a.a {
    public final m.a.a<UserRepository> viewModelProvider;
    public final m.a.a<BillingRepository> repositoryProvider;

    public SettingsViewModelFactory(m.a.a<UserRepository> viewModelProvider, m.a.a<BillingRepository> repositoryProvider) {
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new UserProfileViewModel(this.viewModelProvider.get(), this.repositoryProvider.get());
    }
}
