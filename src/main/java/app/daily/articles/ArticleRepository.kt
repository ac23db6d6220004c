/*
 * Holds the static Q&A catalogue and a per-question article cache. Every question lists seven
 * days. The two free ones have three written, so their days 0, 1 and 2 have articles and days 3 to
 * 6 do not, while the ten others have none yet. Nothing here fills articlesCache, so it stays
 * empty until other code stores entries under a question id.
 */
package app.daily.articles

import android.content.Context
import astrology.daily.horoscope.R

/**
 * The Q&A content: the list of questions and a cache of the articles already read from the raw
 * files, keyed by question id.
 */
class ArticleRepository(val context: Context) {

    /**
     * HashMap is not synchronized; a missing key means that question's articles have not been read
     * yet.
     */
    val articlesCache: MutableMap<String, DailyArticles> = HashMap()

    /**
     * The two questions with written articles are free; their counts of written days match the
     * raw files (res/raw/articles_how_to_improve_existing_relationship,
     * res/raw/daily_articles_find_significant).
     */
    val questionsList: List<QuestionItem> = listOf(
        QuestionItem("improve-existing-relationship", R.string.q_improve_existing_relationship, R.drawable.pic_q_relationship, true, 7, 3),
        QuestionItem("find_significant-other", R.string.q_find_significant_other, R.drawable.pic_q_significant, true, 7, 3),
        QuestionItem("boost-career", R.string.q_boost_career, R.drawable.pic_q_boost_career, false, 7, 0),
        QuestionItem("boost-self-esteem", R.string.q_boost_self_esteem, R.drawable.pic_q_boost_yourself_esteem, false, 7, 0),
        QuestionItem("buy-a-car", R.string.q_buy_a_car, R.drawable.pic_q_car, false, 7, 0),
        QuestionItem("change-place", R.string.q_change_place, R.drawable.pic_q_change_place, false, 7, 0),
        QuestionItem("partner-cheats", R.string.q_partner_cheats, R.drawable.pic_q_partner_cheats, false, 7, 0),
        QuestionItem("unlock-sexual-energy", R.string.q_unlock_sexual_energy, R.drawable.pic_q_unlock_sexual_energy, false, 7, 0),
        QuestionItem("what-happens-in-your-life", R.string.q_what_happens_in_your_life, R.drawable.pic_q_what_happen_in_u_life, false, 7, 0),
        QuestionItem("where-to-buy-a-house", R.string.q_where_to_buy_a_house, R.drawable.pic_q_where_buy_a_house, false, 7, 0),
        QuestionItem("will-you-get-married", R.string.q_will_you_get_married, R.drawable.pic_q_will_you_get_marry, false, 7, 0),
        QuestionItem("will-you-get-a-new-job", R.string.q_will_you_get_a_new_job, R.drawable.pic_q_will_you_get_new_job, false, 7, 0)
    )
}
