package app.horoscope.ui.section.location

import androidx.lifecycle.viewModelScope
import app.di.api.HouseContentListToken
import astrology.daily.horoscope.R
import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Posts the content for [houseNumber].
 * The houses json is read into the repository's list on first use.
 * If there is no entry for the house, a random entry from the list is posted.
 */
internal fun FutureViewModel.selectHouse(houseNumber: Int) {
  // The parsed list is kept in the repository, so the raw resource is read and parsed only while
  // that list is still null.
  viewModelScope.launch {
    if (repository.housesContentList == null) {
      val inputStream = repository.context.resources.openRawResource(R.raw.future_houses)
      val jsonString: String = inputStream.readAsString()
      // The token's type tells Gson which list type to build from the json.
      repository.housesContentList = Gson().fromJson(jsonString, HouseContentListToken().type)
    }

    // Matches the first entry whose house equals houseNumber; when no entry matches, a random one
    // is used instead.
    val house =
        repository.housesContentList!!.firstOrNull { it.house == houseNumber } ?: run {
          Timber.e("FUTURE HOUSES:  There is no content for house $houseNumber")
          val contents = repository.housesContentList!!
          // An empty list makes random() on its indices throw.
          contents[contents.indices.random()]
        }

    // postValue hands the value to observers on the main thread; several quick posts may reach
    // observers as only the last one.
    houseContentLiveData.postValue(house)
  }
}
