package app.daily.articles

/**
 * One chapter of a daily article, as read by Gson from the raw article files.
 */
data class Chapter(
    val headline: String,
    val content: String
)
