/*
 * Shows a two-offer subscription picker in a bottom sheet. The layout is inflated, each offer
 * card's four text fields are filled from string resources, and the default offer is highlighted.
 * Tapping a card restyles both cards through selectOffer and then passes the same index to the
 * parent's selectPlan, so the sheet's highlight and the parent's plan match. The close view
 * dismisses the sheet through DismissClickListener.
 */
package app.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBottomSheetFragment
import astrology.daily.horoscope.R

/**
 * Plan picker. Its offer clicks cast parentFragment to SubscribeFragment, so it only works as a
 * child of that fragment.
 */
class SubscribeBottomSheet : BaseBottomSheetFragment()  {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both cards reuse the same inner ids, so each field is looked up inside its own card
        // view; a search from the root view would only ever find the first card's field.
        view.findViewById<View>(R.id.offer1).findViewById<TextView>(R.id.tvOfferTitle).setText(R.string.subsctiption_x_offer1_title)
        view.findViewById<View>(R.id.offer1).findViewById<TextView>(R.id.tvPeriod).setText(R.string.subsctiption_x_offer1_period)
        view.findViewById<View>(R.id.offer1).findViewById<TextView>(R.id.tvPrice).setText(R.string.subsctiption_x_offer1_price)
        view.findViewById<View>(R.id.offer1).findViewById<TextView>(R.id.tvPeriodDetailed).setText(R.string.subsctiption_x_offer1_period_detailed)

        view.findViewById<View>(R.id.offer2).findViewById<TextView>(R.id.tvOfferTitle).setText(R.string.subsctiption_x_offer2_title)
        view.findViewById<View>(R.id.offer2).findViewById<TextView>(R.id.tvPeriod).setText(R.string.subsctiption_x_offer2_period)
        view.findViewById<View>(R.id.offer2).findViewById<TextView>(R.id.tvPrice).setText(R.string.subsctiption_x_offer2_price)
        view.findViewById<View>(R.id.offer2).findViewById<TextView>(R.id.tvPeriodDetailed).setText(R.string.subsctiption_x_offer2_period_detailed)

        // requireView() inside selectOffer succeeds here because the view returned by onCreateView
        // already exists; only the sheet is restyled, selectPlan is not called.
        selectOffer(DEFAULT_OFFER)

        view.findViewById<View>(R.id.offer1).setOnClickListener {
            selectOffer(0)
            (parentFragment as SubscribeFragment).selectPlan(0)
        }

        view.findViewById<View>(R.id.offer2).setOnClickListener {
            selectOffer(1)
            (parentFragment as SubscribeFragment).selectPlan(1)
        }

        view.findViewById<TextView>(R.id.close).setOnClickListener (DismissClickListener(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.subscribe_bottom_sheet_fragment, container, false)
    }

    /**
     * Index 0 highlights offer1 and greys offer2; any other value, such as 1 or 7, highlights
     * offer2. requireView() throws if this is called when the view does not exist.
     */
    fun selectOffer(idx: Int) {
        val offer = if (idx == 0) this.requireView().findViewById<View>(R.id.offer1) else this.requireView().findViewById<View>(R.id.offer2)
        val offerOther = if (idx == 0) this.requireView().findViewById<View>(R.id.offer2) else this.requireView().findViewById<View>(R.id.offer1)

        offer.findViewById<ImageView>(R.id.bgTop).setBackgroundResource(R.drawable.bg_subs_offer_default_top)
        offer.findViewById<ImageView>(R.id.bgBottom).setBackgroundResource(R.drawable.bg_subs_offer_default_bottom)

        offerOther.findViewById<ImageView>(R.id.bgTop).setBackgroundResource(R.drawable.bg_subs_offer_disabled_top)
        offerOther.findViewById<ImageView>(R.id.bgBottom).setBackgroundResource(R.drawable.bg_subs_offer_disabled_bottom)
    }

    companion object {
        const val DEFAULT_OFFER = 0
    }
}
