/*
 * Binds FeedbackSender to its one dependency. The stored UserInfoProvider supplier is resolved
 * inside every get(), so callers never share a sender through this class.
 */
package app.compat.network;

import app.data.UserInfoProvider;

import javax.inject.Provider;

/**
 * Creates a new FeedbackSender on each get() using the current UserInfoProvider.
 */
public final class FeedbackSenderProvider implements Provider<FeedbackSender> {
    public final Provider<UserInfoProvider> preferencesProvider;

    public FeedbackSenderProvider(Provider<UserInfoProvider> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public final FeedbackSender get() {
        return new FeedbackSender(this.preferencesProvider.get());
    }
}
