/*
 * Shows house forecasts in a horizontal list and asks for transit data for the user's birthday,
 * using either the device's last location or fixed coordinates. On resume, a granted permission
 * leads to a location lookup. Otherwise a permission dialog is shown once, only if the shared
 * FeatureFlags flag is unset and no earlier denial is stored. If neither applies, the fixed
 * coordinates are used. A house click opens its content for subscribers and the subscription
 * screen for everyone else, and every click is logged to analytics. onAttach must set up injection
 * and the view model before onViewCreated uses them.
 */
package app.horoscope.ui.section.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.R
import app.databinding.ScrollableListBinding
import app.scroll.ScrollEndListener
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics.factory.AnalyticsHelper
import app.data.FeatureFlags
import app.data.UserRepository
import app.billing.BillingRepository
import com.tl.astrology.data.future.FutureHouseModel
import app.base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FutureForecastFragment : BaseFragment() {

    private lateinit var viewModel: FutureViewModel

    @Inject
    lateinit var recyclerAdapter: HouseListAdapter

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    @Inject
    lateinit var billingRepository: BillingRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set in onCreateView; onStart, onResume and clearForegroundLater all rely on it being set by
     * then.
     */
    lateinit var binding: ScrollableListBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)

        viewModel = ViewModelProviders.of(
            requireActivity(), viewModelFactory
        ).get(FutureViewModel::class.java).also { it.selectHouse(11) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_future, container, false)
            .also { binding = ScrollableListBinding.bind(it) }
    }

    override fun onResume() {
        super.onResume()

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Returning here skips both the dialog and the fixed-coordinate fallback.
            requestLastLocation()
            clearForegroundLater()
            return
        }

        // The preference key is the one LocationPermissionCallback writes on denial, so once the
        // user denies, this dialog is never offered again.
        if (FeatureFlags.isLocationDialogShown.not() &&
            userRepository.preferences.getBoolean("is_location_permission_denied", false).not()
        ) {
            // Set before showing, so a later onResume does not stack a second dialog.
            FeatureFlags.isLocationDialogShown = true

            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setMessage(R.string.future_location_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_next_text, LocationPermissionDialogListener(this))
                .setNegativeButton(android.R.string.cancel, DefaultLocationDialogListener(this))

            dialog.show()
            // Nothing is loaded and the foreground is not cleared here; the follow-up is left to
            // the dialog's button listeners.
            return
        }

        // Fixed coordinates used when the device location is not available
        loadTransitData(40.73061, -73.935242)
        clearForegroundLater()
    }

    override fun onStart() {
        super.onStart()

        val isUnsubscribed = billingRepository.isSubscribed.not()
        // Subscription status is read once per onStart, so the listener reflects the status at
        // that moment.
        binding.headerLayout.setOnTouchListener(ForegroundTouchListener(isUnsubscribed))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.houseContentLiveData.observe(viewLifecycleOwner, ForecastTextObserver(this))

        binding.feedbackView.setScreenFrom("future_section")

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            // Replaces the adapter's default handler; the Boolean returned decides whether the
            // adapter moves its highlight.
            recyclerAdapter.onHouseClick = this@FutureForecastFragment::handleSelectHouse

            adapter = recyclerAdapter
        }

        binding.headerLayout.run {
            val listener = ScrollEndListener(this) { scrolledToEnd: Boolean ->
                if (scrolledToEnd) {
                    // Sent only when the callback reports the end was reached; house_number is
                    // added only if content has already loaded.
                    amplitudeHelper.send("future_house_scrolled_to_end") {
                        val houseNumber = viewModel.houseContentLiveData.value?.house
                        if (houseNumber != null) {
                            put("house_number", houseNumber)
                        }
                    }
                }
            }

            // Registered on the view tree, so it is called for scroll changes anywhere in that
            // tree.
            viewTreeObserver.addOnScrollChangedListener(listener)
        }
    }

    private fun handleSelectHouse(model: FutureHouseModel): Boolean {
        val feedbackView = binding.feedbackView
        // Clears the rating and the like and dislike flags, so feedback from the previous
        // house does not carry over.
        feedbackView.selectRating(-1)
        val feedbackState = feedbackView.state
        feedbackState.liked = false
        feedbackState.disliked = false

        // Example: for a non-subscriber, the subscription screen opens, "to_subscribe" is logged
        // and false is returned, so the previously selected house stays highlighted.
        val billingVal = billingRepository.isSubscribed
        val nextStepMark = if (billingVal) {
            viewModel.selectHouse(model.numId)
            "open_house_content"
        } else {
            val bundle = bundleOf("subscribe_from_key" to "subscribe_from_future")
            hostActivity.openSubscription(bundle)
            "to_subscribe"
        }

        amplitudeHelper.send("future_house_clicked") {
            put("house_number", model.numId)
            put("next_step", nextStepMark)
        }

        return billingVal
    }

    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        LocationServices.getFusedLocationProviderClient(requireContext())
            .lastLocation
            .apply {
                addOnSuccessListener(LocationSuccessListener(this@FutureForecastFragment))
                addOnFailureListener(LocationFailureListener.instance)
            }
    }

    fun loadTransitData(latitude: Double, longitude: Double) {
        val futureViewModel = viewModel
        // Requires a stored birthday; a null value throws here, before any coroutine starts.
        val birthday = futureViewModel.userRepository.birthday!!
        // Runs on the IO dispatcher in the view model's scope, so leaving this fragment does not
        // cancel the request.
        futureViewModel.viewModelScope.launch(Dispatchers.IO) {
            val transitRepository = futureViewModel.futureTransitApiManager
            try {
                // Reset before each call so every load begins with a zero attempt count.
                transitRepository.attemptCount = 0
                Timber.i(
                    "FUTURE TRANSIT:  getAstronomy response: \n" +
                        "${transitRepository.getAstronomy(birthday, latitude, longitude)}"
                )
            } catch (e: Throwable) {
                Timber.e("FUTURE TRANSIT:  getAstronomy throw = $e")
            }
        }
    }

    fun clearForegroundLater() {
        // Posted on the root view, so the foreground is removed about 500 ms later on the main
        // thread.
        binding.root.postDelayed({
            binding.root.foreground = null
        }, 500L)
    }
}
