/*
 * Feeds the upper carousel from the fragment's zodiacs list and stores each newly shown index in
 * selectedTopIndex. While fragment.userSign holds no value, no item matches it, so nothing is
 * highlighted.
 */
package app.compat.ui

import android.view.View
import androidx.constraintlayout.helper.widget.Carousel
import com.tl.astrology.ui.main.compatibility.CompatibilityFragment
import com.tl.custom_views.CompatibilityZodiacView

class TopCarouselAdapter(private val fragment: CompatibilityFragment) :
        Carousel.Adapter {
    override fun count(): Int {
        return fragment.zodiacs.size
    }

    override fun populate(
        view: View,
        index: Int,
    ) {
        // A recycled view of any other type fails this cast with ClassCastException.
        view as CompatibilityZodiacView
        // index must fall within fragment.zodiacs, or this throws.
        val zodiacSignInfo = fragment.zodiacs[index]
        // Only the item equal to the user's sign is highlighted.
        view.setSignInfo(zodiacSignInfo, zodiacSignInfo == fragment.userSign.value)
    }

    /**
     * Records the top carousel position for later lookup.
     */
    override fun onNewItem(index: Int) {
        fragment.selectedTopIndex = index
    }
}
