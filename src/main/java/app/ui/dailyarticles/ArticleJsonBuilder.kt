/*
 * A callable that writes the item's day number as "article_day" and the given next step into a
 * passed JSON object, replacing any existing values under those keys.
 */
package app.ui.dailyarticles

import app.daily.articles.DailyArticleItem
import org.json.JSONObject

class ArticleJsonBuilder(
    private val item: DailyArticleItem,
    private val nextStep: String
) : (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {

        json.put("article_day", item.dayNum)
        json.put("nextStep", nextStep)
    }
}
