/*
 * A raw provider that assembles a RewardedUnlockViewModel from four providers, each read when
 * get() runs, so no instance is shared between calls.
 */
package app.main.factory;

import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.billing.BillingRepository;
import app.ui.appsflyer.AppsFlyerManager;

import javax.inject.Provider;

/**
 * Builds a new RewardedUnlockViewModel on every get() call.
 */
public final class RewardedUnlockViewModelFactory implements Provider {
    /**
     * The fields are declared as billing, analytics, AppsFlyer, then Facebook, but the constructor
     * takes Facebook third and AppsFlyer fourth. Callers must follow the constructor's order.
     */
    public final Provider<BillingRepository> repositoryProvider;
    public final Provider<AnalyticsHelper> analyticsProvider;
    public final Provider<AppsFlyerManager> resourceProvider;
    public final Provider<FacebookEventsHelper> preferencesHelperProvider;

    /**
     * Each parameter is stored in the field of the same name, so the different declaration order
     * has no effect on wiring.
     */
    public RewardedUnlockViewModelFactory(Provider<BillingRepository> repositoryProvider, Provider<AnalyticsHelper> analyticsProvider, Provider<FacebookEventsHelper> preferencesHelperProvider, Provider<AppsFlyerManager> resourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Object get() {
        // Order must match the constructor: BillingRepository, AnalyticsHelper,
        // FacebookEventsHelper, AppsFlyerManager.
        return new RewardedUnlockViewModel(this.repositoryProvider.get(), this.analyticsProvider.get(), this.preferencesHelperProvider.get(), this.resourceProvider.get());
    }
}
