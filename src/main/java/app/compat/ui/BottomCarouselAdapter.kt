/*
 * Feeds the lower carousel from the fragment's zodiacs list, reading that list on every count and
 * populate call. Each newly shown index is written back to the fragment.
 */
package app.compat.ui

import android.view.View
import androidx.constraintlayout.helper.widget.Carousel
import com.tl.astrology.ui.main.compatibility.CompatibilityFragment
import com.tl.custom_views.CompatibilityZodiacView

class BottomCarouselAdapter(private val fragment: CompatibilityFragment) :
        Carousel.Adapter {
    override fun count(): Int {
        return fragment.zodiacs.size
    }

    override fun populate(
        view: View,
        index: Int,
    ) {
        view as CompatibilityZodiacView
        val zodiacSignInfo = fragment.zodiacs[index]
        // Passing false means no bottom item is ever highlighted, unlike in the top carousel.
        view.setSignInfo(
                zodiacSignInfo,
                false
        )
    }

    /**
     * Records the bottom carousel position, separately from the top one.
     */
    override fun onNewItem(index: Int) {
        fragment.selectedBottomIndex = index
    }
}
