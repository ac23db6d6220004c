/*
 * Builds a new OnboardingViewModel on demand from eleven injected providers, one for each
 * constructor argument. The constructor only stores the providers, and nothing is resolved until
 * get() runs. At that point each provider is asked for its value, in the view model's argument
 * order. No instance is kept between calls, so this factory does no caching of its own.
 */
package app.intro;

import android.content.Context;

import javax.inject.Provider;

import analytics.core.Analytics;

import app.data.UserRepository;
import app.billing.BillingRepository;
import app.data.prefs.factory.ProfileUseCase;
import app.data.prefs.factory.SettingsUseCase;
import app.data.prefs.factory.SignInUseCase;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.ZodiacUtils;
import app.analytics.factory.AnalyticsHelper;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * OnboardingViewModel.
 */
public final class IntroViewModelFactory implements Provider {
    /**
     * Each provider field is read only inside get(), never in the constructor, so its value is
     * fetched again for every view model built.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ProfileUseCase> profileUseCaseProvider;
    public final Provider<SignInUseCase> signInUseCaseProvider;
    public final Provider<SettingsUseCase> settingsUseCaseProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<Boolean> usDateFormatProvider;
    public final Provider<BillingRepository> billingRepositoryProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<ZodiacUtils> zodiacUtilsProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    /**
     * Stores the references without null checks; a null provider shows up only later, as a
     * NullPointerException when get() dereferences it.
     */
    public IntroViewModelFactory(Provider<Context> contextProvider, Provider<ProfileUseCase> profileUseCaseProvider, Provider<SignInUseCase> signInUseCaseProvider, Provider<SettingsUseCase> settingsUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<Boolean> usDateFormatProvider, Provider<BillingRepository> billingRepositoryProvider, Provider<Analytics> analyticsProvider, Provider<ZodiacUtils> zodiacUtilsProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.contextProvider = contextProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.signInUseCaseProvider = signInUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.usDateFormatProvider = usDateFormatProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.zodiacUtilsProvider = zodiacUtilsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    /**
     * Every call pulls each provider again and returns a new OnboardingViewModel, so two calls
     * never share one. The arguments follow the constructor's parameter order and must change with
     * it. The US date format flag is unboxed, so a null Boolean throws NullPointerException.
     */
    @Override
    public Object get() {
        return new OnboardingViewModel(this.contextProvider.get(), this.profileUseCaseProvider.get(), this.signInUseCaseProvider.get(), this.settingsUseCaseProvider.get(), this.userRepositoryProvider.get(), this.usDateFormatProvider.get().booleanValue(), this.billingRepositoryProvider.get(), this.analyticsProvider.get(), this.zodiacUtilsProvider.get(), this.remoteConfigManagerProvider.get(), this.analyticsHelperProvider.get());
    }
}
