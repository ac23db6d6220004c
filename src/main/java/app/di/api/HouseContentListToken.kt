package app.di.api

import com.google.gson.reflect.TypeToken

/**
 * Tells Gson to read res/raw/future_houses.json as a list of [HouseContent].
 */
class HouseContentListToken : TypeToken<List<HouseContent>>()
