/*
 * Builds a new PaywallViewModel on each get() call by taking one instance from each of ten
 * injected providers and passing them to the constructor in field order. The factory keeps the
 * providers rather than their values, so each view model receives whatever the providers return at
 * creation time, and any scoping is decided by those providers. Because the raw Provider type is
 * used, callers receive an Object and must cast it.
 */
package app.paywall;

import app.analytics.factory.AnalyticsComponent;
import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.billing.BillingRepository;
import app.ui.appsflyer.AppsFlyerManager;
import app.data.UserRepository;
import app.data.birth.factory.UserRepositoryGuard;
import app.data.birth.factory.ZodiacDependencies;
import app.data.settings.factory.ProfileGateway;
import app.remoteconfig.ZodiacUtils;

public final class PaywallViewModelFactory implements javax.inject.Provider {

    /**
     * Each provider is matched to a PaywallViewModel constructor parameter only by its position in
     * get(). The field names do not show the type each one supplies, so go by the generic types
     * when adding or reordering a provider.
     */
    public final javax.inject.Provider<ZodiacDependencies> sessionProvider;
    public final javax.inject.Provider<UserRepositoryGuard> profileProvider;
    public final javax.inject.Provider<ZodiacUtils> userProvider;
    public final javax.inject.Provider<BillingRepository> purchaseProvider;
    public final javax.inject.Provider<AnalyticsHelper> chartProvider;
    public final javax.inject.Provider<ProfileGateway> horoscopeProvider;
    public final javax.inject.Provider<AnalyticsComponent> settingsProvider;
    public final javax.inject.Provider<AppsFlyerManager> billingProvider;
    public final javax.inject.Provider<FacebookEventsHelper> notificationProvider;
    public final javax.inject.Provider<UserRepository> locationProvider;

    public PaywallViewModelFactory(javax.inject.Provider<ZodiacDependencies> sessionProvider, javax.inject.Provider<UserRepositoryGuard> profileProvider, javax.inject.Provider<ZodiacUtils> userProvider, javax.inject.Provider<BillingRepository> purchaseProvider, javax.inject.Provider<AnalyticsHelper> chartProvider, javax.inject.Provider<ProfileGateway> horoscopeProvider, javax.inject.Provider<AnalyticsComponent> settingsProvider, javax.inject.Provider<AppsFlyerManager> billingProvider, javax.inject.Provider<FacebookEventsHelper> notificationProvider, javax.inject.Provider<UserRepository> locationProvider) {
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
        // The providers are queried in declaration order, so any side effects of their get() calls
        // happen in that order.
        return new PaywallViewModel(sessionProvider.get(), profileProvider.get(), userProvider.get(),purchaseProvider.get(),chartProvider.get(), horoscopeProvider.get(), settingsProvider.get(), billingProvider.get(), notificationProvider.get(), locationProvider.get());
    }
}
