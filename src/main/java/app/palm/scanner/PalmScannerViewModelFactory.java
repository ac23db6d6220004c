/*
 * Injection provider that creates a new PalmScannerViewModel on each get call. It fetches an
 * AnalyticsHelper and a UserRepository from their providers at that moment.
 */
package app.palm.scanner;

import app.data.UserRepository;
import app.analytics.factory.AnalyticsHelper;

import javax.inject.Provider;

public final class PalmScannerViewModelFactory implements Provider {
    public final Provider<AnalyticsHelper> labeler;
    public final Provider<UserRepository> repository;

    public PalmScannerViewModelFactory(Provider<AnalyticsHelper> labeler, Provider<UserRepository> repository) {
        this.labeler = labeler;
        this.repository = repository;
    }

    @Override
    public Object get() {
        return new PalmScannerViewModel((AnalyticsHelper) this.labeler.get(), (UserRepository) this.repository.get());
    }
}
