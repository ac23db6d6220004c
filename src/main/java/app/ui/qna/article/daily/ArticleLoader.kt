/*
 * Fills a daily-article view model with one article's chapters. It reads questionId and articleId
 * from the view model, takes that question's articles from the repository cache or parses them
 * from a raw JSON resource, then posts the chosen article's chapters to the view model's content.
 */
package app.ui.qna.article.daily

import app.daily.articles.Chapter
import app.daily.articles.DailyArticle
import app.daily.articles.DailyArticles
import app.daily.articles.DailyArticlesListToken
import astrology.daily.horoscope.R
import com.google.gson.Gson

/**
 * Holds only the view model, which supplies both ids, the repository and the output, so the ids
 * must be set before load runs.
 */
internal class ArticleLoader(
    private val viewModel: DailyArticleViewModel
) {
    fun load() {
        val repo = viewModel.answersRepository
        val questionId = viewModel.questionId
        val articleId = viewModel.articleId
        // The cache is keyed by questionId, so each raw file is parsed at most once per repository
        // while a result exists.
        var dailyArticles: DailyArticles? = repo.articlesCache[questionId]

        if (dailyArticles == null) {
            // Only these two ids map to a raw resource. Any other uncached id leaves dailyArticles
            // null.
            val res = when (questionId) {
                "improve-existing-relationship" -> R.raw.articles_how_to_improve_existing_relationship
                "find_significant-other" -> R.raw.daily_articles_find_significant
                else -> null
            }
            if (res != null) {
                // Kotlin's bufferedReader decodes the stream as UTF-8, and readText reads the
                // whole resource into one string.
                val jsonData = repo.context.resources.openRawResource(res).bufferedReader().readText()
                val type = DailyArticlesListToken().type
                // Read as a list of lists of Chapter: the JSON is an array of articles, each an
                // array of chapters.
                val simpleArticles = Gson().fromJson<List<List<Chapter>>>(jsonData, type)
                val articles = ArrayList<DailyArticle>(simpleArticles.size)

                // Each inner chapter list becomes one DailyArticle, kept in file order.
                for (list in simpleArticles) {
                    articles.add(DailyArticle(list))
                }

                dailyArticles = DailyArticles(articles)
            }

            // Nothing is cached on failure, so an unknown id is looked up again on every call.
            if (dailyArticles != null) {
                repo.articlesCache[questionId] = dailyArticles
            }
        }

        // getOrNull turns an out-of-range or negative articleId into null instead of throwing.
        // With 3 articles, ids 0 to 2 resolve and 3 gives null.
        val article = dailyArticles?.articles?.getOrNull(articleId)

        // A missing question or article fails loudly instead of posting empty content.
        if (article == null) {
            // AssertionError is an Error, not an Exception, so a catch of Exception around load
            // does not stop it.
            throw AssertionError(
                "Article with questionId $questionId and articleId $articleId " +
                        "does not exits"
            )
        }

        // postValue lets load run off the main thread.
        viewModel.content.postValue(article.chapters)
    }

}
