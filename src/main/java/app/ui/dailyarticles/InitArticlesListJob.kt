/*
 * Builds one article item per day from the question item's count and publishes the list through
 * the view model; questionItemModel must be set first.
 */
package app.ui.dailyarticles

import app.daily.articles.DailyArticleItem

class InitArticlesListJob(private val viewModel: DailyArticlesListViewModel) {

    fun run() {
        val tempArticleList = ArrayList<DailyArticleItem>(viewModel.questionItemModel.countOfDaysArticles)

        for (i in 0 until (viewModel.questionItemModel.countOfDaysArticles)) {
            // For a count of 3, this creates items with arguments (0, 1), (1, 2) and (2, 3); a
            // count of 0 gives an empty list.
            tempArticleList.add(DailyArticleItem(i , i + 1))
        }

        viewModel.articlesList = tempArticleList
        viewModel.articlesLiveData.postValue(viewModel.articlesList)
    }
}
