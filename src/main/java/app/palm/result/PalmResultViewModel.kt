/*
 * Produces the three palm readings for the result screen: a stored base value per line picks a
 * description from static content and seeds a displayed score, and each reading is posted to its
 * own LiveData. Base values persist in the user's shared preferences, so the descriptions stay the
 * same across launches while the score can shift slightly on each load.
 */
package app.palm.result

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.UserRepository
import app.di.client.StaticContentRepository
import app.palm.result.PalmResult.HeadResult
import app.palm.result.PalmResult.HeartResult
import app.palm.result.PalmResult.LifeResult
import org.json.JSONArray

class PalmResultViewModel(
    private val userRepository: UserRepository,
    private val staticInfoRepo: StaticContentRepository,
) : BaseViewModel() {

    val lifeLiveData = MutableLiveData<LifeResult>()
    val headLiveData = MutableLiveData<HeadResult>()
    val heartLiveData = MutableLiveData<HeartResult>()

    /**
     * Readings in fixed order life, head, heart, so views can bind to them by position.
     */
    val liveDataList: List<MutableLiveData<out PalmResult>> = listOf(
        lifeLiveData,
        headLiveData,
        heartLiveData,
    )

    init {
        // Runs at construction, so all three LiveData hold values before any observer attaches;
        // setting value this way requires the main thread.
        loadPalmistry()
    }

    fun loadPalmistry() {
        // each base value is generated once and stored; the shown score varies by one around it
        var lifeValue = userRepository.prefs.getInt("palmistry_life", 0)
        // Zero marks an unset value; the random range 70..90 never yields it.
        if (lifeValue == 0) {
            lifeValue = (70..90).random()
            userRepository.prefs.edit {
                putInt("palmistry_life", lifeValue)
            }
        }
        var headValue = userRepository.prefs.getInt("palmistry_head", 0)
        if (headValue == 0) {
            headValue = (70..90).random()
            userRepository.prefs.edit {
                putInt("palmistry_head", headValue)
            }
        }
        var heartValue = userRepository.prefs.getInt("palmistry_heart", 0)
        if (heartValue == 0) {
            heartValue = (70..90).random()
            userRepository.prefs.edit {
                putInt("palmistry_heart", heartValue)
            }
        }

        // Example: a base of 83 shows 82, 83 or 84.
        val lifePer = (lifeValue - 1..lifeValue + 1).random()
        val headPer = (headValue - 1..headValue + 1).random()
        val heartPer = (heartValue - 1..heartValue + 1).random()

        val life = staticInfoRepo.palmistry["life"] as JSONArray
        // A base of 70..90 gives an index of 0..9, so 83 picks entry 3 and each array needs ten
        // entries; a non-array entry fails the cast.
        val lifeStr = life.getString(lifeValue%10)
        lifeLiveData.value = LifeResult(lifePer, lifeStr)
        val head = staticInfoRepo.palmistry["head"] as JSONArray
        val headStr = head.getString(headValue%10)
        headLiveData.value = HeadResult(headPer, headStr)
        val heart = staticInfoRepo.palmistry["heart"] as JSONArray
        val heartStr = heart.getString(heartValue%10)
        heartLiveData.value = HeartResult(heartPer, heartStr)
    }

}
