/*
 * A RelativeLayout container that shows banner ads through a BannerAdManager's banner controller
 * and passes ad callbacks on to an optional listener. Construction reads the XML size and position
 * attributes, then picks up the global manager unless one is set later. Window attachment,
 * visibility and configuration events drive show and hide, and the showing flag makes repeated
 * events attach or hide only once. While showing, an orientation change posts an orientation task
 * and, one second later, asks for a new adaptive size and shows again. Gravity from the position
 * is pushed onto child layouts only when the current size is adaptive.
 */
package com.cleversolutions.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdContainer
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdPosition
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.AndroidStyleable
import com.cleversolutions.basement.HandlerUtils
import java.lang.ref.WeakReference

/**
 * Common logic of container view for display banner ads.
 */
abstract class InternalBannerLogic : RelativeLayout, AdContainer {

    /**
     * Null means no manager has been chosen yet; getManager stores the global manager here on
     * first use, while show only borrows the global manager without storing it.
     */
    private var bannerManager: BannerAdManager? = null
    private var adPosition: AdPosition = AdPosition.TopLeft
    /**
     * True from a successful show until hide or onClosed, so the checks in show and hide turn
     * repeated lifecycle events into a single attach or hide.
     */
    private var showing: Boolean = false
    /**
     * When false, updateOrientation only logs a warning instead of requesting a new adaptive size.
     */
    private var refreshAdaptiveSize: Boolean = true

    /**
     * Event Listener receive callbacks from loading and showing banner ad.
     */
    open var listener: AdContainer? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
    }

    // region Container

    final override fun onMessage(message: String) {
        listener?.onMessage(message)
    }

    final override fun onShown() {
        listener?.onShown()
    }

    final override fun onAdReceived(ad: Ad) {
        // Reapplies the current gravity so that ad views added as children since the last gravity
        // change are aligned too.
        applyGravity(gravity)
        listener?.onAdReceived(ad)
    }

    final override fun onClosed() {
        // Clearing the flag lets a later show attach the banner again.
        showing = false
        listener?.onClosed()
    }

    final override fun onComplete() {
        listener?.onComplete()
    }

    override fun setGravity(gravity: Int) {
        // applyGravity runs only on an actual change; onAdReceived covers children that arrive
        // later.
        if (gravity != this.gravity) {
            applyGravity(gravity)
        }
        super.setGravity(gravity)
    }

    /**
     * Configure Ad Position
     */
    open fun setPosition(position: AdPosition) {
        if (position != AdPosition.Undefined) {
            this.adPosition = position
            // Undefined is ignored and keeps the earlier position. The gravity is set in a later
            // handler task that reads the field when it runs, so if setPosition is called again
            // first, the newer position wins. For example, BottomCenter gives BOTTOM or
            // CENTER_HORIZONTAL, and Center or any other value falls to CENTER.
            HandlerUtils.scheduleDelayed(0L) {
                gravity = when (adPosition) {
                    AdPosition.TopCenter -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    AdPosition.BottomCenter -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    AdPosition.TopLeft -> Gravity.TOP or Gravity.START
                    AdPosition.TopRight -> Gravity.TOP or Gravity.END
                    AdPosition.BottomLeft -> Gravity.BOTTOM or Gravity.START
                    AdPosition.BottomRight -> Gravity.BOTTOM or Gravity.END
                    else -> Gravity.CENTER
                }
            }
        }
    }

    open fun getPosition() = adPosition

    // endregion
    // region Show and Hide

    /**
     * Hides the banner by posting a hide task to the manager.
     */
    fun hide() {
        if (showing) {
            // The flag is cleared before the HIDE task is posted, so repeated calls post only one
            // task.
            showing = false
            getManager()?.let {
                HandlerUtils.postDelayed((it as BannerAdManager).Task(BannerAdManager.HIDE, this), 0L)
            }
        }
    }

    open fun isRefreshAdaptiveSize() = refreshAdaptiveSize

    /**
     * Set how to handle screen orientation changes: Will get new Adaptive Banner size for new orientation
     */
    open fun setRefreshAdaptiveSizeWhenChangingOrientation(value: Boolean) {
        refreshAdaptiveSize = value
    }

    /**
     * Shows the banner using the attached manager or, if none is attached, the global one.
     */
    fun show() {
        val orientation = resources.configuration.orientation
        // True means updateOrientation has taken over the re-show through its delayed task, so
        // this call stops here.
        if (updateOrientation(orientation)) return

        if (showing) return
        var manager = bannerManager
        if (manager == null) {
            manager = AdsCore.manager ?: run {
                Log.e("CAS", "Displaying the banner is not possible because CAS was not initialized yet")
                return
            }
        }
        // Set before attaching, so events that arrive during the attach do not start a second
        // show.
        showing = true
        val controller = manager.bannerController
        // The controller holds the context only weakly, so it does not keep this view's context
        // alive.
        controller.contextRef = WeakReference(context)
        controller.attach(this)
    }

    /**
     * Get attached AdManager
     *
     * @return Attached manager, or the global manager when none is attached
     */
    open fun getManager(): AdManager? {
        if (bannerManager == null)
            bannerManager = AdsCore.manager as? BannerAdManager
        return bannerManager
    }

    // endregion
    // region events

    override fun onAttachedToWindow() {
        if (DebugFlags.enabled) Log.v("CAS", "BannerView.onAttachedToWindow");
        super.onAttachedToWindow()
        // On attach, the banner shows only if the view and all its ancestors are visible.
        if (isShown)
            show()
    }

    override fun onDetachedFromWindow() {
        if (DebugFlags.enabled) Log.v("CAS", "BannerView.onDetachedFromWindow");
        super.onDetachedFromWindow()
        // Detaching always hides, whatever the visibility.
        hide()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val isShown = isShown
        if (DebugFlags.enabled) Log.v("CAS", "BannerView.onVisibilityChanged $visibility isShown $isShown");
        if (isShown) {
            show()
        } else {
            hide()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        if (DebugFlags.enabled) Log.v("CAS", "BannerView.onWindowVisibilityChanged $visibility");
        super.onWindowVisibilityChanged(visibility)
        // Any window visibility other than VISIBLE hides the banner.
        if (visibility == VISIBLE && isShown) {
            show()
        } else {
            hide()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        configuration?.apply {
            if (DebugFlags.enabled)
                Log.v("CAS", "BannerView.onConfigurationChanged $id to ${orientation}")
            // Here visibility is the view's own, because the apply block's receiver is the
            // Configuration.
            if (visibility == VISIBLE) {
                updateOrientation(orientation)
            }
        }
    }

    /**
     * Allow to change adaptive banner size when screen orientation changed
     */
    fun updateOrientation(orientation: Int): Boolean {
        // Returns false, letting show continue normally, when not showing, when no manager is
        // stored, when the size has no orientation (0), when the orientation is unchanged, or when
        // the manager is busy. For example, a stored orientation of 1 and a new one of 2 proceeds.
        if (!showing) return false
        val manager = bannerManager ?: return false
        var curr = manager.bannerController.size.orientation
        if (curr == 0 || curr == orientation) return false

        if (manager.isBusy.get()) return false
        if (DebugFlags.enabled)
            Log.d("CAS", "BannerView.orientation changed $id to $orientation waiting 1 sec")
        // The orientation task is posted at once. After 1000 ms a new adaptive size is computed
        // from this view and show runs again if the view is still shown.
        HandlerUtils.postDelayed(manager.Task(BannerAdManager.ORIENTATION_CHANGED), 0L)
        if (isRefreshAdaptiveSize()) {
            HandlerUtils.scheduleDelayed(1000L) {
                getManager()?.let {
                    (it as BannerAdManager).setBannerSize(AdSize.getAdaptiveBanner(this))
                }
                if (isShown)
                    show()
            }
        } else {
            Log.w(
                "CAS",
                "Screen orientation changed. Please set banner size for current orientation"
            )
        }
        return true
    }

    // endregion
    // region Initialize logic

    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // These defaults apply when there are no attributes or an attribute is absent.
        var adSize = AdSize.BANNER
        var position = AdPosition.Center
        // Read attributes passed from xml layout
        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(
                attrs, AndroidStyleable.bannerAttrs, defStyleAttr, 0
            )

            // read size attribute
            val size = attrsArray.getInt(1, 0)
            // Values 0, 2 and any unknown value keep BANNER. For 1, a 800x1280 dp screen gives
            // heightDp 1280 > 720 and widthDp 800 >= 728, so LEADERBOARD; smaller screens stay
            // BANNER. Value 3 gives an adaptive size, but not in edit mode.
            when (size) {
                // smart size: leaderboard on large screens
                1 -> {
                    val metrics = context.resources.displayMetrics
                    val heightDp = metrics.heightPixels / metrics.density
                    val widthDp = metrics.widthPixels / metrics.density
                    if (heightDp > 720 && widthDp >= 728) {
                        adSize = AdSize.LEADERBOARD
                    }
                }
                // leaderboard
                4 -> adSize = AdSize.LEADERBOARD
                // 300x250
                5 -> adSize = AdSize.MEDIUM_RECTANGLE
                // adaptive banner
                3 ->
                    if (!isInEditMode)
                        adSize = AdSize.getAdaptiveBanner(this)
            }

            // read position attribute
            val gravityAttr = attrsArray.getInt(0, 6)
            // An absent attribute reads as 6 and leaves Center; any other value selects an
            // AdPosition by declaration order.
            if (gravityAttr != 6) {
                position = AdPosition.values()[gravityAttr]
            }
            attrsArray.recycle()
        }

        // Prepare view for preview or set initial logic
        setManager(null)
        setPosition(position)
        getManager()?.let { (it as BannerAdManager).setBannerSize(adSize) }
        // In the layout editor a placeholder of the chosen size is shown instead of loading an ad.
        if (isInEditMode) {
            val tv = TextView(context)
            tv.setBackgroundColor(Color.rgb(0, 196, 147))
            tv.setTextColor(Color.BLACK)
            tv.text = "CAS Banner View"
            tv.gravity = Gravity.CENTER
            addView(tv, adSize.widthPx(context), adSize.heightPx(context))
        } else if (isShown) {
            show()
        }
    }

    fun applyGravity(gravity: Int) {
        // Does nothing without a manager, when the controller has no size, or when the size is not
        // adaptive.
        val manager = getManager() ?: return
        (manager as BannerAdManager).bannerController.size?.also {
            if (!it.isAdaptive()) return
            var index = childCount
            // Walks the children from last to first. RelativeLayout children take the gravity
            // themselves, and for FrameLayout children the gravity goes into the first child's
            // FrameLayout.LayoutParams.
            while (--index >= 0) {
                val child = getChildAt(index)
                if (child is RelativeLayout) {
                    child.gravity = gravity
                } else if (child is FrameLayout) {
                    if (child.childCount > 0) {
                        val layoutParams = child.getChildAt(0).layoutParams
                        if (layoutParams is FrameLayout.LayoutParams) {
                            layoutParams.gravity = gravity
                        }
                    }
                }
            }
        }
    }

    /**
     * Alternative way for AdManager associated with this View. Just call show to refresh.
     * With AdManager null global manager will be used.
     */
    open fun setManager(manager: AdManager?) {
        // A manager that is not a BannerAdManager is stored as null, so the global manager is
        // used.
        this.bannerManager = manager as? BannerAdManager
    }

    // endregion

}
