package app.sale.subscribe;

import android.content.Context;

import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.ui.tracking.AppsFlyerManager;

import m.a.a;

/**
 * Builds a new SaleSubscribeViewModel on every get() call.
 */
public final class ViewModelFactory implements a {
    public final a<Context> contextProvider;
    public final a<AppsFlyerManager> analyticsProvider;
    public final a<AnalyticsHelper> helperProvider;
    public final a<SaleSubscribeHelper> listenerProvider;
    public final a<FacebookEventsHelper> preferencesHelperProvider;

    public ViewModelFactory(a<AnalyticsHelper> helperProvider, a<FacebookEventsHelper> preferencesHelperProvider, a<SaleSubscribeHelper> listenerProvider, a<AppsFlyerManager> analyticsProvider, a<Context> contextProvider) {
        this.helperProvider = helperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.listenerProvider = listenerProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the view model's order: AnalyticsHelper, FacebookEventsHelper,
        // SaleSubscribeHelper, AppsFlyerManager, Context. Field order differs.
        return new SaleSubscribeViewModel(this.helperProvider.get(), this.preferencesHelperProvider.get(), this.listenerProvider.get(), this.analyticsProvider.get(), this.contextProvider.get());
    }
}
