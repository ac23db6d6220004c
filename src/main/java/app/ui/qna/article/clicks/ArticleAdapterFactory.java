package app.ui.qna.article.clicks;

import app.billing.BillingRepository;
import app.daily.articles.ArticleRepository;

public final class ArticleAdapterFactory implements m.a.a {
    public final m.a.a<ArticleRepository> repositoryProvider;
    public final m.a.a<BillingRepository> preferencesProvider;

    public ArticleAdapterFactory(m.a.a<ArticleRepository> repositoryProvider, m.a.a<BillingRepository> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override // m.a.a
    public Object get() {
        return new AnswersListViewModel(this.repositoryProvider.get(), this.preferencesProvider.get());
    }
}
