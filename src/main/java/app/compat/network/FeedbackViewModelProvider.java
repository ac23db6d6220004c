/*
 * Resolves an analytics helper and a FeedbackSender on each get() and hands them, in that order,
 * to the FeedbackViewModel constructor.
 */
package app.compat.network;

import app.analytics.factory.AnalyticsHelper;

import javax.inject.Provider;

/**
 * Creates a new FeedbackViewModel on each get(). It uses the analytics helper and feedback sender
 * providers.
 */
public final class FeedbackViewModelProvider implements Provider<FeedbackViewModel> {
    public final Provider<AnalyticsHelper> amplitudeProvider;
    /**
     * Supplies the FeedbackSender that the view model then exposes as feedbackRepository.
     */
    public final Provider<FeedbackSender> clientProvider;

    public FeedbackViewModelProvider(Provider<AnalyticsHelper> provider, Provider<FeedbackSender> provider2) {
        this.amplitudeProvider = provider;
        this.clientProvider = provider2;
    }

    @Override
    public final FeedbackViewModel get() {
        return new FeedbackViewModel(this.amplitudeProvider.get(), this.clientProvider.get());
    }
}
