/*
 * An injectable holder of a fixed list of twelve FutureHouseModel entries, which is built anew
 * with each instance.
 */
package app.di.api

import astrology.daily.horoscope.R
import com.tl.astrology.data.future.FutureHouseModel
import javax.inject.Inject

/**
 * The twelve astrological houses shown in the future section, in house order.
 */
class HouseModelCatalog @Inject constructor() {
    /**
     * Each entry gives the house number, a string resource, a Roman numeral and an English label.
     * The number equals the index plus one, so houses[9] is house 10, "X", Career. Position and
     * number stay in step only while this order holds.
     */
    val houses: List<FutureHouseModel> = listOf(
        FutureHouseModel(1, R.string.house_emoji_1, "I", "Self"),
        FutureHouseModel(2, R.string.house_emoji_2, "II", "Possessions"),
        FutureHouseModel(3, R.string.house_emoji_3, "III", "Communication"),
        FutureHouseModel(4, R.string.house_emoji_4, "IV", "Home"),
        FutureHouseModel(5, R.string.house_emoji_5, "V", "Pleasure"),
        FutureHouseModel(6, R.string.house_emoji_6, "VI", "Health"),
        FutureHouseModel(7, R.string.house_emoji_7, "VII", "Partnership"),
        FutureHouseModel(8, R.string.house_emoji_8, "VIII", "Transformation"),
        FutureHouseModel(9, R.string.house_emoji_9, "IX", "Travel"),
        FutureHouseModel(10, R.string.house_emoji_10, "X", "Career"),
        FutureHouseModel(11, R.string.house_emoji_11, "XI", "Friendship"),
        FutureHouseModel(12, R.string.house_emoji_12, "XII", "Subconscious")
    )
}
