/*
 * Exposes the article repository's questionsList as it is, and makes billingRepository public to
 * users of this view model.
 */
package app.ui.qna.article.clicks

import app.base.BaseViewModel
import app.billing.BillingRepository
import app.daily.articles.ArticleRepository

class AnswersListViewModel(
    private val answersRepository: ArticleRepository,
    val billingRepository: BillingRepository,
) : BaseViewModel() {

    val questionsList = answersRepository.questionsList

}
