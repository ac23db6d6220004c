package com.tl.astrology.ui.main.horoscope_section.signinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.horoscope.signinfo.model.SignInfoClickListener
import app.horoscope.signinfo.model.ZodiacInfoMaps
import app.horoscope.signinfo.model.ZodiacInfoState
import app.horoscope.signinfo.model.ZodiacInfoViewModel
import astrology.daily.horoscope.R
import core.extensions.observe

/**
 * Shows one sign: name, dates and number; ruler, colors, lucky days, element and quality with
 * their icons; and the sign's characteristic.
 */
class SignInfoFragment : BaseFragment() {

    private lateinit var viewModel: ZodiacInfoViewModel
    private val icons = ZodiacInfoMaps()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSignInfoFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signId = requireArguments().getInt(SIGN_ID)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ZodiacInfoViewModel::class.java)

        view.findViewById<View>(R.id.close).setOnClickListener(SignInfoClickListener(this))
        view.findViewById<ImageView>(R.id.signImage).setImageResource(viewModel.zodiacUtils.getSignByIndex(signId).image)

        observe(viewModel.generalLiveData, ::showHeader)
        observe(viewModel.particularsLiveData, ::showDetails)
        observe(viewModel.textLiveData) { requireView().findViewById<TextView>(R.id.characteristic).text = it.text }

        if (viewModel.currentSignId != signId.toLong()) {
            viewModel.load(signId)
        }
    }

    private fun showHeader(header: ZodiacInfoState.SignHeader) {
        requireView().findViewById<TextView>(R.id.signName).text = header.name
        requireView().findViewById<TextView>(R.id.signDates).text = header.dates
        requireView().findViewById<TextView>(R.id.signNumber).text = header.signNumber.toString()
    }

    private fun showDetails(details: ZodiacInfoState.SignDetails) {
        val root = requireView()
        root.findViewById<TextView>(R.id.ruler).text = details.ruler
        setIcon(root.findViewById(R.id.rulerIcon), icons.planetIcons[details.ruler])
        root.findViewById<TextView>(R.id.element).text = details.element
        setIcon(root.findViewById(R.id.elementIcon), icons.elementIcons[details.element])
        root.findViewById<TextView>(R.id.luckyDays).text = details.luckyDays.joinToString(", ")
        root.findViewById<TextView>(R.id.quality).text = details.quality
        root.findViewById<TextView>(R.id.colorNames).text = details.colors.joinToString(", ")

        val colorIcons = root.findViewById<LinearLayout>(R.id.colorIcons)
        colorIcons.removeAllViews()
        val side = resources.getDimensionPixelSize(R.dimen.sign_info_color_icon)
        details.colors.mapNotNull { icons.colorIcons[it] }.forEach { icon ->
            colorIcons.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(side, side).apply { marginEnd = side / 2 }
                setImageResource(icon)
            })
        }
    }

    private fun setIcon(view: ImageView, icon: Int?) {
        if (icon != null) {
            view.setImageResource(icon)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        const val SIGN_ID = "signId"
    }
}
