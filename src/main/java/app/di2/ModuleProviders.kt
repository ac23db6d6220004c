/*
 * Adapts each AppModule provide method to javax.inject.Provider. Dependencies are resolved through
 * other providers at the moment get() runs, not when the factory is constructed.
 */
package app.di2

import analytics.core.Analytics
import android.app.Application
import android.content.Context
import app.compat.chain.SignItem
import app.di.client.HoroscopeApi
import app.di.client.HoroscopeApiClient
import app.remoteconfig.SignInfo
import app.ui.AnalyticsTracker
import com.google.android.play.core.review.ReviewManager
import javax.inject.Provider

// The module's factories, under the names AppComponent2 builds them by. Each get() asks the module
// again; AppComponent2 wraps them in DoubleCheck where one instance is kept. The lists are typed
// MutableList so that Java sees java.util.List<T> (no wildcard).

/** The Application. */
class ProvideApplicationFactory(val module: AppModule) : Provider<Application> {
    /**
     * Returns the module's application each time and keeps no state of its own.
     */
    override fun get(): Application = module.provideApplication()
}

/** The application Context. */
class ProvideContextFactory(val module: AppModule) : Provider<Context> {
    /**
     * Returns the application context held by the module.
     */
    override fun get(): Context = module.provideContext()
}

/** The 12 signs, index 0 = Aries. */
class ProvideSignsFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>
) : Provider<MutableList<SignInfo>> {
    /**
     * The context is taken from its provider on each get() and the list is built then, so it holds
     * names in the language current at that time.
     */
    override fun get(): MutableList<SignInfo> = module.provideSigns(contextProvider.get())
}

/** analytics.core.Analytics over the app's tracker. */
class ProvideAnalyticsFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val trackerProvider: Provider<AnalyticsTracker>
) : Provider<Analytics> {
    /**
     * Both the context and the tracker are fetched before the module builds Analytics.
     */
    override fun get(): Analytics = module.provideAnalytics(contextProvider.get(), trackerProvider.get())
}

/** The locale string the horoscope API client sends. */
class ProvideLocaleFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>
) : Provider<String> {
    /**
     * Each get() reads the configuration afresh, so a language change shows up in the next value.
     */
    override fun get(): String = module.provideLocale(contextProvider.get())
}

/** The HoroscopeApi of the client. */
class ProvideHoroscopeApiFactory(
    val module: AppModule,
    val clientProvider: Provider<HoroscopeApiClient>
) : Provider<HoroscopeApi> {
    /**
     * The client is obtained from its provider first, then its api is handed back.
     */
    override fun get(): HoroscopeApi = module.provideHoroscopeApi(clientProvider.get())
}

/** The signs of the compatibility carousels. */
class ProvideCompatibilitySignsFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>
) : Provider<MutableList<SignItem.BoxedIconItem>> {
    /**
     * Each get() returns a fresh mutable list, so changes made to one list do not reach another.
     */
    override fun get(): MutableList<SignItem.BoxedIconItem> = module.provideCompatibilitySigns(contextProvider.get())
}

/** The Play in-app review manager. */
class ProvideReviewManagerFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>
) : Provider<ReviewManager> {
    /**
     * Each get() creates one ReviewManager from the provided context.
     */
    override fun get(): ReviewManager = module.provideReviewManager(contextProvider.get())
}
