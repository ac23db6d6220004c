package app.daily.articles

/**
 * A "Day N" entry of a question's article list: [id] is the zero-based article index, [dayNum]
 * the day shown to the user.
 */
data class DailyArticleItem(
    val id: Int,
    val dayNum: Int
)
