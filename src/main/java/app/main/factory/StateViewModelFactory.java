package app.main.factory;

import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.billing.BillingRepository;
import app.ui.tracking.AppsFlyerManager;

import m.a.a;

/**
 * Builds a new RewardedUnlockViewModel on every get() call.
 */
public final class StateViewModelFactory implements a {
    public final a<BillingRepository> repositoryProvider;
    public final a<AnalyticsHelper> analyticsProvider;
    public final a<AppsFlyerManager> resourceProvider;
    public final a<FacebookEventsHelper> preferencesHelperProvider;

    public StateViewModelFactory(a<BillingRepository> repositoryProvider, a<AnalyticsHelper> analyticsProvider, a<FacebookEventsHelper> preferencesHelperProvider, a<AppsFlyerManager> resourceProvider) {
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
