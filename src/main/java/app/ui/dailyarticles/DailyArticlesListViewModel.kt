/*
 * Holds the question item, the article list derived from it, and LiveData that publishes that
 * list. Both lateinit fields throw if they are read before being assigned.
 */
package app.ui.dailyarticles

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.daily.articles.ArticleRepository
import app.daily.articles.DailyArticleItem
import app.daily.articles.QuestionItem

class DailyArticlesListViewModel(val answersRepository: ArticleRepository) : BaseViewModel() {
    lateinit var questionItemModel: QuestionItem
    lateinit var articlesList: List<DailyArticleItem>
    val articlesLiveData = MutableLiveData<List<DailyArticleItem>>()
}
