/*
 * Collects five providers. On each request it pulls one value from every provider to construct a
 * SaleSubscribeViewModel, so separate calls share nothing unless a provider itself hands out the
 * same object.
 */
package app.sale.subscribe;

import android.content.Context;

import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.FacebookEventsHelper;
import app.ui.appsflyer.AppsFlyerManager;

import javax.inject.Provider;

/**
 * Builds a new SaleSubscribeViewModel on every get() call.
 */
public final class SaleSubscribeViewModelFactory implements Provider {
    /**
     * Supplies the Context, passed last.
     */
    public final Provider<Context> contextProvider;
    /**
     * Supplies the AppsFlyerManager, the view model's fourth argument.
     */
    public final Provider<AppsFlyerManager> analyticsProvider;
    public final Provider<AnalyticsHelper> helperProvider;
    /**
     * Supplies the SaleSubscribeHelper, the view model's third argument.
     */
    public final Provider<SaleSubscribeHelper> listenerProvider;
    /**
     * Supplies the FacebookEventsHelper, the view model's second argument.
     */
    public final Provider<FacebookEventsHelper> preferencesHelperProvider;

    /**
     * Parameter order here is the same as the argument order in get(). Assignment order has no
     * effect, since each field is read only in get().
     */
    public SaleSubscribeViewModelFactory(Provider<AnalyticsHelper> helperProvider, Provider<FacebookEventsHelper> preferencesHelperProvider, Provider<SaleSubscribeHelper> listenerProvider, Provider<AppsFlyerManager> analyticsProvider, Provider<Context> contextProvider) {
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
