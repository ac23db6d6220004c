/*
 * Builds a DailyArticleViewModel from the article repository and the analytics helper, pulling
 * each from its provider on every get() call.
 */
package app.ui.qna.article.daily;

import app.analytics.factory.AnalyticsHelper;
import app.daily.articles.ArticleRepository;

public final class DailyArticleViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ArticleRepository> repositoryProvider;
    /**
     * Supplies the AnalyticsHelper, the view model's second argument.
     */
    public final javax.inject.Provider<AnalyticsHelper> viewModelProvider;

    public DailyArticleViewModelFactory(javax.inject.Provider<ArticleRepository> repositoryProvider, javax.inject.Provider<AnalyticsHelper> viewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new DailyArticleViewModel(this.repositoryProvider.get(), this.viewModelProvider.get());
    }
}
