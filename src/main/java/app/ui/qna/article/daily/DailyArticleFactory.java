package app.ui.qna.article.daily;

import app.analytics.factory.AnalyticsHelper;
import app.daily.articles.ArticleRepository;

public final class DailyArticleFactory implements m.a.a {
    public final m.a.a<ArticleRepository> repositoryProvider;
    public final m.a.a<AnalyticsHelper> viewModelProvider;

    public DailyArticleFactory(m.a.a<ArticleRepository> repositoryProvider, m.a.a<AnalyticsHelper> viewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new DailyArticleViewModel(this.repositoryProvider.get(), this.viewModelProvider.get());
    }
}
