/*
 * Shows the user's zodiac sign, its picture and a short description during onboarding. In
 * onViewCreated the activity-scoped SignReportViewModel is fetched, and renderUI starts observing
 * its viewState before any data is requested. The sign id is then worked out from the stored
 * birthday, and the sign's image and name are written into view-model state. The description is
 * loaded asynchronously, and the results go to HoroscopeResultConsumer. renderUI updates one
 * widget for each message type.
 */
package com.tl.astrology.ui.intro.signinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import astrology.daily.horoscope.R
import com.kit.android.view.ext.observe
import app.data.birth.factory.BirthDateMapper
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import app.feature.zodiac.SignReportViewModel
import app.feature.zodiac.UiMessage as ViewState
import io.reactivex.functions.Function
import java.util.Date
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IntroShortInfoFragment : BaseFragment() {

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper
    lateinit var viewModel: SignReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroShortInfoFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_short_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered in also, before the state values below are assigned.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            SignReportViewModel::class.java
        ).also { observe(it.viewState, ::renderUI) }
        with(viewModel) {
            // Resolves the sign from the stored birthday, waiting for the result
            val signId = Single.just(zodiacDependencies.userRepository.birthday)
                .flatMap(BirthDateMapper(zodiacDependencies) as Function<Date?, Single<Int>>)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet()
            // signId is ready here because blockingGet made the calling thread wait until the
            // mapping on the io scheduler finished.
            val zodiac = zodiacUtils.getZodiac(signId)
            signImageState.value = ViewState.ResourceMessage(zodiac.imageRes)
            signNameState.value = ViewState.NameMessage(zodiac.name)
            // The description is fetched on io and delivered on the main thread to a consumer
            // built on this view model. The subscription is kept in the view model's disposables.
            disposables.addAll(
                characteristicRepository.getSignInfo(signId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HoroscopeResultConsumer(this))
            )
        }
        penetrateLogEvent()
    }

    /**
     * Logged once for each view creation, not on each resume.
     */
    private fun penetrateLogEvent() {
        amplitudeHelper.logEvent("onboarding_sign_info_open")

    }

    /**
     * Relies on view!!, so it assumes the fragment's view exists whenever the observer delivers a
     * message.
     */
    private fun renderUI(viewState: ViewState) {
        when (viewState) {
            is ViewState.TextMessage -> {
                view!!.findViewById<TextView>(R.id.tvSignInfo).text = viewState.text
            }
            is ViewState.ResourceMessage -> {
                view!!.findViewById<AppCompatImageView>(R.id.ivSign)
                    .setImageResource(viewState.resId)
            }
            is ViewState.NameMessage -> {
                // The sign name fills the placeholder in the you_are_sign format string.
                view!!.findViewById<TextView>(R.id.tvSign).text =
                    String.format(getString(R.string.you_are_sign), viewState.name)
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
