package app.daily.articles

/**
 * The article of one day: its chapters in file order.
 */
class DailyArticle(val chapters: List<Chapter>)
