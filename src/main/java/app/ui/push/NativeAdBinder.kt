/*
 * Fills the ad views inside the push popup's inflated layout once the ads SDK delivers a native
 * ad. The dialog passes in itself and its content view. onNativeAdLoaded finds the NativeAdView,
 * makes it visible and registers its headline, body, call-to-action and icon children with it. It
 * then copies the ad's texts into those children and finally attaches the ad to the view.
 */
package app.ui.push

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import astrology.daily.horoscope.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import timber.log.Timber

class NativeAdBinder(
    private val owner: PushPopupDialog,
    private val view: View
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        Timber.d("trying to show ad")
        val unifiedNativeAdView =
            view.findViewById<NativeAdView>(R.id.unifiedNativeAdView)
        // If the layout has no ad container, the delivered ad is ignored and nothing is shown.
        if (unifiedNativeAdView != null) {
            Timber.d("actually showing ad")
            view.findViewById<NativeAdView>(R.id.unifiedNativeAdView).visibility =
                View.VISIBLE
            // Each asset view is assigned to the NativeAdView so the SDK can link taps and
            // impressions on it to the ad.
            unifiedNativeAdView.headlineView =
                unifiedNativeAdView.findViewById<TextView>(R.id.tvAdHeadline)
            unifiedNativeAdView.bodyView =
                unifiedNativeAdView.findViewById<TextView>(R.id.tvAdBody)
            unifiedNativeAdView.callToActionView = unifiedNativeAdView
                .findViewById<MaterialButton>(R.id.btnAdCallToAction)
            unifiedNativeAdView.iconView =
                unifiedNativeAdView.findViewById<AppCompatImageView>(R.id.ivAd)
            (unifiedNativeAdView.headlineView as TextView).text = ad.headline
            (unifiedNativeAdView.bodyView as TextView).text = ad.body
            (unifiedNativeAdView.callToActionView as Button).text =
                ad.callToAction

            // The icon is optional; when there is no drawable, the image view is hidden so it
            // takes no space.
            if (ad.icon != null && ad.icon?.drawable != null) {
                (unifiedNativeAdView.iconView as ImageView).visibility = View.VISIBLE
                (unifiedNativeAdView.iconView as ImageView)
                    .setImageDrawable(ad.icon?.drawable)
            } else {
                (unifiedNativeAdView.iconView as ImageView).visibility = View.GONE
            }

            // The ad is attached only after every asset view is registered and filled, so the SDK
            // sees the complete set of views.
            unifiedNativeAdView.setNativeAd(ad)
        }
    }
}
