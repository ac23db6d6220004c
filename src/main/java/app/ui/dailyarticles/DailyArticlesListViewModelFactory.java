/*
 * Provider that builds a new DailyArticlesListViewModel around the article repository each time
 * get() is called.
 */
package app.ui.dailyarticles;

import app.daily.articles.ArticleRepository;

public final class DailyArticlesListViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ArticleRepository> repositoryProvider;

    public DailyArticlesListViewModelFactory(javax.inject.Provider<ArticleRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override // m.a.a
    public Object get() {
        // The repository is taken from its provider on every call.
        return new DailyArticlesListViewModel(this.repositoryProvider.get());
    }
}
