package app.paywall;

import app.analytics.factory.AnalyticsComponent;
import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.billing.BillingRepository;
import app.core.billing.BillingService;
import app.data.UserRepository;
import app.data.birth.factory.UserRepositoryGuard;
import app.data.birth.factory.ZodiacDependencies;
import app.data.settings.factory.ProfileGateway;
import app.remoteconfig.ZodiacUtils;

/**
 * Builds a PaywallViewModel from ten injected providers, one per constructor argument.
 */
public final class PaywallViewModelFactory implements m.a.a {

    /**
     * Field names do not describe what they hold; go by each field's type parameter when wiring.
     */
    public final m.a.a<ZodiacDependencies> sessionProvider;
    public final m.a.a<UserRepositoryGuard> profileProvider;
    public final m.a.a<ZodiacUtils> userProvider;
    public final m.a.a<BillingRepository> purchaseProvider;
    public final m.a.a<AnalyticsHelper> chartProvider;
    public final m.a.a<ProfileGateway> horoscopeProvider;
    public final m.a.a<AnalyticsComponent> settingsProvider;
    public final m.a.a<BillingService> billingProvider;
    public final m.a.a<FacebookEventsHelper> notificationProvider;
    public final m.a.a<UserRepository> locationProvider;

    public PaywallViewModelFactory(m.a.a<ZodiacDependencies> sessionProvider, m.a.a<UserRepositoryGuard> profileProvider, m.a.a<ZodiacUtils> userProvider, m.a.a<BillingRepository> purchaseProvider, m.a.a<AnalyticsHelper> chartProvider, m.a.a<ProfileGateway> horoscopeProvider, m.a.a<AnalyticsComponent> settingsProvider, m.a.a<BillingService> billingProvider, m.a.a<FacebookEventsHelper> notificationProvider, m.a.a<UserRepository> locationProvider) {
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.userProvider = userProvider;
        this.purchaseProvider = purchaseProvider;
        this.chartProvider = chartProvider;
        this.horoscopeProvider = horoscopeProvider;
        this.settingsProvider = settingsProvider;
        this.billingProvider = billingProvider;
        this.notificationProvider = notificationProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public Object get() {
        // Each call takes a fresh value from every provider and builds a new view model. Arguments
        // are positional, so their order must match the PaywallViewModel constructor.
        return new PaywallViewModel(sessionProvider.get(), profileProvider.get(), userProvider.get(),purchaseProvider.get(),chartProvider.get(), horoscopeProvider.get(), settingsProvider.get(), billingProvider.get(), notificationProvider.get(), locationProvider.get());
    }
}
