/*
 * Hosts the main screen: a bottom navigation bar that drives a child navigation graph, whose start
 * destination and menu depend on the user's age from the stored birthday. After the view exists,
 * it wires the ViewModel observers, the menu and destination listeners and the bottom-bar helper.
 * It may also push a paywall screen into the view model's event stream, and handleEvent forwards
 * that to the host activity. Scroll callbacks slide the bar off-screen and shrink the container's
 * bottom padding, and onSectionSelected restores the layout. The calls must come in order:
 * onCreate injects, onCreateView builds the binding and graph, and onViewCreated uses both.
 */
package com.tl.astrology.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import astrology.daily.horoscope.R
import app.databinding.MainNavBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.common.core.helpers.extensions.calculateAge
import com.common.core.helpers.extensions.findNavController
import com.common.core.helpers.extensions.observe
import com.common.core.helpers.extensions.observeEvent
import app.data.FeatureFlags
import app.data.UserRepository
import app.analytics.factory.AnalyticsHelper
import app.main.factory.RewardedUnlockViewModel
import app.navigation.Screen
import app.navigation.StarsListener
import app.base.BaseFragment
import app.main.BottomNavClickListener
import app.main.HomeViewModel
import app.main.NavDestinationListener
import app.main.HomeEffect as SingleEvent
import app.main.HomeItem as ViewState
import app.ui.BottomNavController
import com.tl.ui.NavItemSelectedListener
import app.ui.NavMenuSyncListener
import java.lang.ref.WeakReference
import javax.inject.Inject
import r.b.a.m_2
import timber.log.Timber

class MainFragment : BaseFragment(), StarsListener {

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * This is resolved on first access, which happens in onCreateView, and every later access
     * reuses the same instance.
     */
    val childNavController: NavController by lazy {
        findNavController(R.id.mainNavHostFragment)
    }

    private lateinit var viewModel: HomeViewModel

    private lateinit var binding: MainNavBinding

    lateinit var hideBottomNavHelper: BottomNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectMainFragment(this)
        // Adjust-pan moves the window instead of resizing it when the keyboard opens, so the
        // layout and bottom bar keep their size.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // If the layout lacks this view, this throws at once with the resource name instead of
        // passing null into the binding.
        val bottomNavigationView =
            view.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        R.id.bottomNavigationView
                    )}"
                )
        val mainNavHostFragment = view.findViewById<FragmentContainerView>(R.id.mainNavHostFragment)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.mainNavHostFragment
                )}"
            )
        // The layout root must be a FrameLayout or this cast throws. It is passed to the binding
        // both as its root and as a field.
        val layout = view as FrameLayout
        this.binding = MainNavBinding(layout, bottomNavigationView, mainNavHostFragment, layout)
        val inflater = childNavController.navInflater
        val navGraph = inflater.inflate(R.navigation.child_main_graph)
        // The check is strictly greater than 18. An age of 19 keeps the default menu and starts at
        // compatibility, while exactly 18 gets the answers menu and start screen.
        val age = userRepository.birthday.calculateAge()
        if (age > 18) {
            navGraph.setStartDestination(R.id.compatibilityFragment)
        } else {
            // The menu is cleared first because inflating into a non-empty menu would add items
            // after the existing ones.
            binding.bottomNavigationView.menu.clear()
            binding.bottomNavigationView.inflateMenu(R.menu.bottom_nav_menu_answers_main)
            navGraph.setStartDestination(R.id.answersContainerFragment)
        }
        // The graph is set only after its start destination is chosen, since setting it opens that
        // destination.
        childNavController.setGraph(navGraph)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is scoped to the activity, so other fragments in the same activity share this
        // instance and its events.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[HomeViewModel::class.java]
        observe(viewModel.topItemLiveData, ::renderUI)
        observeEvent(viewModel.events, ::handleEvent)
        val rewardedUnlockViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory)[RewardedUnlockViewModel::class.java]

        binding.bottomNavigationView.apply {
            setOnNavigationItemSelectedListener(NavItemSelectedListener(childNavController))
            // The sync listener receives a weak reference to the bar, not the bar itself.
            WeakReference(this).let { ref ->
                childNavController.addOnDestinationChangedListener(
                    NavMenuSyncListener(
                        ref,
                        childNavController
                    )
                )
            }
            // This loop runs over the menu as it stands after onCreateView, including the
            // replacement menu for the 18-and-under branch.
            menu.forEach {
                it.setOnMenuItemClickListener(menuItemClickListener)
            }
        }

        // onScrollChanged and onSectionSelected read this lateinit field and throw if called before
        // onViewCreated.
        hideBottomNavHelper = BottomNavController(
            bottomNav = binding.bottomNavigationView,
            fragmentContainer = binding.mainNavHostFragment
        )

        val isSubscribed = viewModel.subscriptionRepository.isSubscribed()

        // A stored start time of 0 means no sale has begun.
        val isSaleStart = viewModel.userRepository.saleStartTime != 0L
        // A missing key reads as 0, so only a stored value of exactly 1 marks the user as old.
        val isOldUser = viewModel.userRepository.preferences.getLong("monetization_mode", 0L) == 1L
        // The sale offer is over once 15 days have passed since it started
        val isSaleEnd = if (isSaleStart) {
            val saleStartTime = viewModel.userRepository.saleStartTime
            val saleEndTime = m_2(saleStartTime).i(15)
            saleEndTime.f(m_2(System.currentTimeMillis()))
        } else {
            false
        }

        Timber.d("isSubscribed $isSubscribed, isSaleSubscriptionEnd $isSaleEnd, isSaleSubscriptionStart $isSaleStart")

        // The sale screen wins when a sale has started and salePaywallOpened is off. The regular screen
        // needs both flags off. With a sale started and salePaywallOpened on, neither screen opens.
        if (!isSubscribed && !isSaleEnd && !isOldUser) {
            when {
                // Setting this value reaches handleEvent through the observer registered earlier
                // in this method, and from there hostActivity.navigateTo.
                isSaleStart && !FeatureFlags.salePaywallOpened -> viewModel.events.value =
                    SingleEvent.Navigate(Screen.SaleSubscribeScreen())
                !FeatureFlags.subscribeShown && !FeatureFlags.salePaywallOpened ->
                    viewModel.events.value = SingleEvent.Navigate(Screen.SubscribeScreen())
            }
        }

        requireActivity().window.apply {
            // The navigation bar color does not apply while the translucent-navigation flag is
            // set, so the flag is cleared first.
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            this.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.bottom_bar_bg_color
            )
        }

        // This listener is added alongside the menu sync listener, and both are notified on each
        // destination change.
        childNavController.addOnDestinationChangedListener(NavDestinationListener(this))
    }

    private fun renderUI(state: ViewState) {
        if (state is ViewState.HomeItemImage) {
            // Only image states change the bar, and only the item at initialIndex gets the new
            // icon and title. Other states are ignored.
            binding.bottomNavigationView.menu.getItem(initialIndex).apply {
                setIcon(state.icon)
                setTitle(state.name)
            }
        }
    }

    private fun handleEvent(event: SingleEvent) {
        when (event) {
            is SingleEvent.Navigate -> hostActivity.navigateTo(event.destination)
        }
    }

    /**
     * The initializer runs when the fragment is constructed, so the listener is ready before
     * onViewCreated attaches it to menu items.
     */
    private val menuItemClickListener = BottomNavClickListener(this@MainFragment)

    override fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        // A positive delta means content scrolled down, which pushes the bar further off-screen,
        // and a negative delta brings it back.
        val delta = (scrollY - oldScrollY).toFloat()
        // Slides the bottom bar by the delta and shrinks the container's bottom padding to match
        hideBottomNavHelper.apply {
            // The container's padding is recorded only on the first scroll after the flag is set,
            // so later shrinking starts from that original value.
            if (shouldSavePadding) {
                savedPadding = fragmentContainer.paddingBottom
                shouldSavePadding = false
            }
            // The result is clamped to the range from zero to the bar's height. With a height of
            // 56, a current offset of 50 and a delta of 10, the sum is 60, which is cut to 56. If
            // the saved padding is 56, the new bottom padding is then 0.
            var translation = bottomNavigationView.translationY + delta
            if (delta > 0f) {
                if (translation > bottomNavigationView.height) {
                    translation = bottomNavigationView.height.toFloat()
                }
            } else if (translation < 0f) {
                translation = 0f
            }
            bottomNavigationView.translationY = translation
            fragmentContainer.setPadding(0, 0, 0, (savedPadding - translation).toInt())
        }
    }

    override fun onSectionSelected() {
        // This throws if it is called before onViewCreated has assigned the helper.
        hideBottomNavHelper.restoreLayout()
    }

    companion object {
        /**
         * This is the index of the first bottom-menu item, which renderUI updates.
         */
        const val initialIndex = 0
    }
}
