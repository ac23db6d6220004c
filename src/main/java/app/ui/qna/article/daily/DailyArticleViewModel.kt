/*
 * Holds the state for showing one article: the question and article ids, the chapters as
 * observable content, and a loaded flag. It has no logic of its own.
 */
package app.ui.qna.article.daily

import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsHelper
import app.base.BaseViewModel
import app.daily.articles.ArticleRepository
import app.daily.articles.Chapter

class DailyArticleViewModel(
    val answersRepository: ArticleRepository,
    val amplitudeHelper: AnalyticsHelper
) : BaseViewModel() {

    /**
     * Must be assigned before it is read, or access throws.
     */
    lateinit var questionId: String
    var articleId = -1
    val content = MutableLiveData<List<Chapter>>()

    var loaded = false
}
