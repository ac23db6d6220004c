/*
 * Builds an AnswersListViewModel from an article repository and a billing repository, pulling each
 * from its provider on every get() call.
 */
package app.ui.qna.article.clicks;

import app.billing.BillingRepository;
import app.daily.articles.ArticleRepository;

public final class AnswersListViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ArticleRepository> repositoryProvider;
    /**
     * Supplies the BillingRepository, which becomes the view model's second argument.
     */
    public final javax.inject.Provider<BillingRepository> preferencesProvider;

    public AnswersListViewModelFactory(javax.inject.Provider<ArticleRepository> repositoryProvider, javax.inject.Provider<BillingRepository> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new AnswersListViewModel(this.repositoryProvider.get(), this.preferencesProvider.get());
    }
}
