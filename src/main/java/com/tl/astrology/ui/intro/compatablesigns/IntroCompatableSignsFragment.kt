/*
 * Shows an onboarding teaser that compares the user's zodiac sign with every sign. It derives the
 * user's sign from the stored birthday and asks the static info repository for each pairing's
 * compatibility. It then shows the partner sign of the lowest-scoring pair and of the pair nearest
 * the average score, each with its image and key. The continue button reports this page to the
 * shared OnboardingViewModel, and a blurred text hints at hidden content.
 */
package com.tl.astrology.ui.intro.compatablesigns

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import app.data.repository.factory.ZodiacDependencies
import app.extensions.onClick
import app.intro.OnboardingViewModel
import astrology.daily.horoscope.R
import javax.inject.Inject
import kotlin.math.abs

class IntroCompatableSignsFragment : BaseFragment() {
    lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    @Inject
    lateinit var getBestCompatable: ZodiacDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroCompatableSignsFragment(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_intro_compatable, container, false)

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_tieser_compatibility_opened")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)

        // Null when no birthday is stored or no sign matches it; a null key is still passed to
        // getCompatibility below.
        val userSignKey = getBestCompatable.userRepository.birthday?.let {
            getBestCompatable.zodiacUtils.getZodiacSign(it)?.signEnKey
        }
        val minCompatibilityResult = getBestCompatable.zodiacUtils.signs
            .map {
            getBestCompatable.staticInfoRepository.getCompatibility(userSignKey, it.signEnKey)
        }
        // The other sign of the pair with the lowest compatibility
        val userSignKeyResult = minCompatibilityResult.minByOrNull {
            it.compatibilityPercentage
        }?.let {
            // A pair may list the user's sign in either slot, so this picks whichever side is not
            // the user's; when several pairs tie for the lowest score, minByOrNull keeps the first
            // in sign order.
            if (it.userSign == userSignKey) it.partnerSign else it.userSign
        }

        // Holds the sign entry of the lowest-scoring pair, found by key; if no key matched, the
        // image keeps its layout default and the label gets null text.
        val maxCompatibilityResult = getBestCompatable.zodiacUtils.signs.firstOrNull { it.signEnKey == userSignKeyResult }

        // Example: scores 40, 60 and 80 average to 60, so the 60 pair is picked below while the 40
        // pair fills the low slot; with no signs the average is NaN and both picks are null.
        val avCompatibilityResult = minCompatibilityResult
            .map {
                it.compatibilityPercentage
            }.average()
        // The other sign of the pair whose compatibility is closest to the average
        val userSignKeyAvResult = minCompatibilityResult
            .minByOrNull {
                abs(it.compatibilityPercentage - avCompatibilityResult)
            }?.let {
                if (it.userSign == userSignKey) it.partnerSign else it.userSign
            }
        val avCompatibilityResultItem = getBestCompatable.zodiacUtils.signs.firstOrNull {
            it.signEnKey == userSignKeyAvResult
        }

        maxCompatibilityResult?.let {
            ivSingBad.setImageResource(it.image)
        }
        tv1.text = maxCompatibilityResult?.signEnKey

        avCompatibilityResultItem?.let {
            ivSingAv.setImageResource(it.image)
        }
        tvAvSign.text = avCompatibilityResultItem?.signEnKey

        ivButton.onClick {
            // Passes this page's own destination id to the activity-scoped view model rather than
            // navigating from here.
            viewModel.onDestinationChanged(R.id.introCompatableSignsFragment)
        }

        // Blur the teaser text; the mask filter needs software rendering
        tvBlured.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The radius is half the text size in pixels, so 32 px text blurs over 16 px and the blur
        // scales with the font.
        val radius = tvBlured.textSize / 2
        val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        tvBlured.paint.maskFilter = filter
    }

}

// The page's views, looked up in the fragment's view.
private val IntroCompatableSignsFragment.ivSingBad: ImageView get() = requireView().findViewById(R.id.ivSingBad)
private val IntroCompatableSignsFragment.ivSingAv: ImageView get() = requireView().findViewById(R.id.ivSingAv)
private val IntroCompatableSignsFragment.tv1: TextView get() = requireView().findViewById(R.id.tv1)
private val IntroCompatableSignsFragment.tvAvSign: TextView get() = requireView().findViewById(R.id.tvAvSign)
private val IntroCompatableSignsFragment.tvBlured: TextView get() = requireView().findViewById(R.id.tvBlured)
private val IntroCompatableSignsFragment.ivButton: View get() = requireView().findViewById(R.id.ivButton)
