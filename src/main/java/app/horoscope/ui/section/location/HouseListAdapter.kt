/*
 * Lists every house from HouseModelCatalog as a row and keeps exactly one row highlighted.
 * selectedHouse starts at the first house, and selectedBinding remembers the highlighted row so
 * its background can be cleared when another row is chosen. On a click, the row is highlighted
 * only if onHouseClick returns true. The highlight moves by editing backgrounds directly rather
 * than by notifying the adapter of changes.
 */
package app.horoscope.ui.section.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.R
import astrology.daily.horoscope.databinding.FutureHouseListItemBinding
import com.tl.astrology.data.future.FutureHouseModel
import app.di.api.HouseModelCatalog
import javax.inject.Inject

class HouseListAdapter @Inject constructor(housesProvider: HouseModelCatalog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Fixed at construction; an empty catalog makes first() throw NoSuchElementException.
     */
    private val houses: List<FutureHouseModel>
    var selectedHouse: FutureHouseModel? = null

    private var selectedBinding: FutureHouseListItemBinding? = null

    /**
     * The default accepts every click, so without a replacement the highlight always moves.
     */
    var onHouseClick: ((model: FutureHouseModel) -> Boolean) = { true }

    inner class HouseViewHolder(val binding: FutureHouseListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        houses = housesProvider.houses
        selectedHouse = houses.first()
    }

    /**
     * Selecting clears the previously remembered row first. Deselecting clears only the given row
     * and leaves selectedBinding untouched.
     */
    fun setSelected(binding: FutureHouseListItemBinding, isSelected: Boolean) {
        if (isSelected) {
            selectedBinding?.root?.background = null
            selectedBinding = binding
            binding.root.setBackgroundResource(R.drawable.future_house_selected_bg)
        } else {
            binding.root.background = null
        }
    }

    override fun getItemCount(): Int {
        return houses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only HouseViewHolder instances.
        val viewHolder = holder as HouseViewHolder
        val model = houses[position]

        viewHolder.binding.root.setOnClickListener {
            // The highlight moves only when onHouseClick returns true; otherwise the shown house
            // stays highlighted.
            if (onHouseClick(model)) {
                setSelected(viewHolder.binding, true)
                selectedHouse = model
            }
        }

        viewHolder.binding.emoji.setText(model.emojiStrRes)
        viewHolder.binding.romeNum.text = model.romeNumber
        viewHolder.binding.name.text = model.name
        // Only the last row hides its divider; with five houses, only position 4.
        viewHolder.binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        // Recycled holders get their highlight recomputed by comparing with selectedHouse using
        // ==, so a reused row does not keep a stale background.
        setSelected(viewHolder.binding, selectedHouse == model)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.future_house_list_item, null, false)
        return HouseViewHolder(FutureHouseListItemBinding.bind(view))
    }

}
