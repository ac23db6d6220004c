/*
 * Holds a Context and a settable list of house texts, which is null until assigned.
 */
package app.di.api

import android.content.Context

/**
 * Keeps the house texts once they have been read from res/raw/future_houses.json.
 */
class HouseContentRepository(val context: Context) {
    var housesContentList: List<HouseContent>? = null
}
