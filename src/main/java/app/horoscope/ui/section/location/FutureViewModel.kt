/*
 * Holds the house content repository, the user repository and the transit client.
 * houseContentLiveData receives the entry that selectHouse posts after it reads the houses JSON on
 * first use.
 */
package app.horoscope.ui.section.location

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.UserRepository
import app.di.api.FutureTransitClient
import app.di.api.HouseContent
import app.di.api.HouseContentRepository

class FutureViewModel(
    val repository: HouseContentRepository,
    val userRepository: UserRepository,
    val futureTransitApiManager: FutureTransitClient
) : BaseViewModel() {

  val houseContentLiveData: MutableLiveData<HouseContent> = MutableLiveData()
}
