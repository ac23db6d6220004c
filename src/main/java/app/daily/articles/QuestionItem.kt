package app.daily.articles

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One question of the Q&A list. Free questions ([availableInBasic]) open for every user; the
 * others need a subscription. Days 0 until [countOfExistedArticles] have an article in the raw
 * file; the later days up to [countOfDaysArticles] are not written yet.
 */
data class QuestionItem(
    val id: String,
    @StringRes val title: Int,
    @DrawableRes val drawableId: Int,
    val availableInBasic: Boolean,
    val countOfDaysArticles: Int,
    val countOfExistedArticles: Int
)
