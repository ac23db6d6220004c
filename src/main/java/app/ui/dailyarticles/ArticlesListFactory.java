package app.ui.dailyarticles;

import app.daily.articles.ArticleRepository;

public final class ArticlesListFactory implements m.a.a {
    public final m.a.a<ArticleRepository> repositoryProvider;

    public ArticlesListFactory(m.a.a<ArticleRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new DailyArticlesListViewModel(this.repositoryProvider.get());
    }
}
