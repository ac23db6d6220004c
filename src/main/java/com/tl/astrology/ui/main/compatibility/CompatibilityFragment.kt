/*
 * Builds the compatibility picker screen: two zodiac carousels and a match button. onCreate
 * injects dependencies. onCreateView then fills binding by looking up every required view, or
 * throws naming the first view it cannot find. onViewCreated needs binding, so it must run after
 * that. It gives the fragment itself to the carousel adapters, the scroll tasks, the attach
 * listeners and the click listener, so its public fields act as state shared with those helpers.
 * Each carousel's scroll task is posted on the shared handler, either at once when the carousel is
 * attached or through an attach listener.
 */
package com.tl.astrology.ui.main.compatibility

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import app.data.UserRepository
import app.billing.BillingRepository
import app.compat.ui.BottomCarouselAttachListener
import app.compat.ui.CompatibilityViewModel
import app.compat.ui.TopCarouselAdapter
import app.compat.ui.ScrollBottomCarouselTask
import app.compat.ui.ScrollTopCarouselTask
import app.compat.ui.ShowCompatibilityClickListener
import app.compat.ui.TopCarouselAttachListener
import app.compat.ui.BottomCarouselAdapter
import app.remoteconfig.SignInfo
import app.remoteconfig.ZodiacUtils
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import astrology.daily.horoscope.R
import com.tl.custom_views.CompatibilityZodiacView
import com.tl.custom_views.HigButton
import app.databinding.CompatibilityCarouselBinding
import javax.inject.Inject
import lib.delegates.lazyUnsafe

class CompatibilityFragment : BaseFragment() {

    @Inject lateinit var amplitudeHelper : AnalyticsHelper
    @Inject lateinit var compatibilityRepo : BillingRepository
    @Inject lateinit var zodiacUtils : ZodiacUtils
    @Inject lateinit var userRepo : UserRepository
    lateinit var binding : CompatibilityCarouselBinding
    /**
     * Computed on first read from the stored birthday. A null birthday throws AssertionError. It
     * needs userRepo, so it must not be read before injection in onCreate.
     */
    @JvmField val userSign : Lazy<SignInfo> = lazyUnsafe {
        userRepo.birthday?.let { userRepo.zodiacUtils.getSignByDate(it) } ?: throw AssertionError(
            "User birthday not set"
        )
    }
    /**
     * Computed once on first read and exposed through zodiacs. It also depends on injection having
     * run.
     */
    @JvmField val zodiacList = lazyUnsafe {
        zodiacUtils.signs
    }
    val zodiacs : List<SignInfo>
        get() = zodiacList.value
    /**
     * Both selections start at -1, which is outside any list index.
     */
    @JvmField var selectedTopIndex = -1
    @JvmField var selectedBottomIndex = -1
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Both scroll tasks
     * are posted on it.
     */
    @JvmField val handler = Handler()
    /**
     * Built with the fragment so the task can reach binding and the selection fields when it runs.
     */
    @JvmField val topScrollTask : Runnable = ScrollTopCarouselTask(
        this
    )

    @JvmField val bottomScrollTask = ScrollBottomCarouselTask(
        this
    )

    override fun onAttach(context : Context) {
        super.onAttach(context)
        setToolbarTitle("")
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything reads the injected fields or the lazy values built from them.
        appComponent.injectCompatibilityFragment(this)
        val compatibilityViewModel = ViewModelProviders.of(requireActivity(),viewModelFactory).get(CompatibilityViewModel::class.java)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the enter transition until startPostponedEnterTransition is called.
        postponeEnterTransition()
        val view = inflater.inflate(R.layout.compatibility_fragment_x, container, false)
        // Binds the layout's views; the id of the first missing view goes into the error
        var missingId = R.id.bottomCarouselMotion
        run bind@{
            val bottomCarouselMotion = view.findViewById<MotionLayout>(R.id.bottomCarouselMotion) ?: return@bind
            missingId = R.id.carouselBottom
            val carouselBottom = view.findViewById<Carousel>(R.id.carouselBottom) ?: return@bind
            missingId = R.id.carouselTop
            val carouselTop = view.findViewById<Carousel>(R.id.carouselTop) ?: return@bind
            missingId = R.id.matchButton
            val matchButton = view.findViewById<HigButton>(R.id.matchButton) ?: return@bind
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException. It is passed twice to the binding.
            val root = view as ConstraintLayout
            missingId = R.id.title
            val title = view.findViewById<TextView>(R.id.title) ?: return@bind
            missingId = R.id.topCarouselMotion
            val topCarouselMotion = view.findViewById<MotionLayout>(R.id.topCarouselMotion) ?: return@bind
            missingId = R.id.zodiacBottom0
            val zodiacBottom0 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacBottom0) ?: return@bind
            missingId = R.id.zodiacBottom1
            val zodiacBottom1 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacBottom1) ?: return@bind
            missingId = R.id.zodiacBottom2
            val zodiacBottom2 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacBottom2) ?: return@bind
            missingId = R.id.zodiacBottom3
            val zodiacBottom3 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacBottom3) ?: return@bind
            missingId = R.id.zodiacBottom4
            val zodiacBottom4 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacBottom4) ?: return@bind
            missingId = R.id.zodiacTop0
            val zodiacTop0 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacTop0) ?: return@bind
            missingId = R.id.zodiacTop1
            val zodiacTop1 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacTop1) ?: return@bind
            missingId = R.id.zodiacTop2
            val zodiacTop2 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacTop2) ?: return@bind
            missingId = R.id.zodiacTop3
            val zodiacTop3 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacTop3) ?: return@bind
            missingId = R.id.zodiacTop4
            val zodiacTop4 = view.findViewById<CompatibilityZodiacView>(R.id.zodiacTop4) ?: return@bind
            // binding is assigned only once every lookup has succeeded. The return on the next
            // line leaves onCreateView from inside run.
            binding = CompatibilityCarouselBinding(
                root, bottomCarouselMotion, carouselBottom, carouselTop, matchButton, root, title,
                topCarouselMotion, zodiacBottom0, zodiacBottom1, zodiacBottom2, zodiacBottom3,
                zodiacBottom4, zodiacTop0, zodiacTop1, zodiacTop2, zodiacTop3, zodiacTop4
            )
            return view
        }
        // Reached only when a lookup returned null. For example, if title is missing, missingId
        // was set to R.id.title just before that lookup, so the message names title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters receive the fragment and read binding and zodiac state through it, so this must
        // follow the assignment of binding.
        binding.carouselTop.setAdapter(TopCarouselAdapter(this))
        binding.carouselBottom.setAdapter(BottomCarouselAdapter(this))
        binding.carouselBottom.apply {
            // If the bottom carousel is already attached, its scroll runs 20 ms from now.
            // Otherwise the listener is given the carousel and the fragment to handle the attach
            // later.
            if(ViewCompat.isAttachedToWindow(this)){
                handler.postDelayed(bottomScrollTask,20L)
            }else {
                addOnAttachStateChangeListener(
                    BottomCarouselAttachListener(this, this@CompatibilityFragment)
                )
            }
        }
        binding.carouselTop.apply {
            // Same attach check as the bottom carousel, using the top scroll task and listener.
            if(ViewCompat.isAttachedToWindow(this)){
                handler.postDelayed(topScrollTask,20L)
            }else {
                addOnAttachStateChangeListener(
                    TopCarouselAttachListener(this, this@CompatibilityFragment)
                )
            }
        }


        binding.matchButton.setOnClickListener(ShowCompatibilityClickListener(this))
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
