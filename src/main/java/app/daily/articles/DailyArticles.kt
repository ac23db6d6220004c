package app.daily.articles

/**
 * All articles of one question, one per day.
 */
class DailyArticles(val articles: List<DailyArticle>)
