package app.daily.articles

import com.google.gson.reflect.TypeToken

/**
 * Gson type of a raw article file: a list of days, each a list of chapters.
 */
class DailyArticlesListToken : TypeToken<List<List<Chapter>>>()
