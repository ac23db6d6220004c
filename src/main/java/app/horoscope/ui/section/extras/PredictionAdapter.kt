/*
 * Lists predictions as rows that each show a category title, its text and an icon. Icons are
 * chosen by row position, not by category, so row i always gets the i-th drawable in moodIcons.
 * The list is fixed when the adapter is built; the daily screen creates a new adapter for each
 * update instead of changing this one.
 */
package app.horoscope.ui.section.extras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.R
import app.databinding.ItemHoroscopeBinding
import com.tl.astrology.data.Predictions

class PredictionAdapter(private val predictions: List<Predictions>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Icons are matched to rows only by index, so the order of this array must follow the order in
     * which predictions arrive.
     */
    private val moodIcons = arrayOf(
        R.drawable.ic_prediction_general,
        R.drawable.ic_prediction_erotic,
        R.drawable.ic_prediction_personal_life,
        R.drawable.ic_prediction_career,
        R.drawable.ic_prediction_health,
        R.drawable.ic_prediction_womens
    )

    override fun getItemCount(): Int {
        // One row per prediction; an empty list shows no rows.
        return predictions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            ItemHoroscopeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Every holder comes from onCreateViewHolder as a BindingViewHolder, so the cast holds for
     * each row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as BindingViewHolder) {
            val currentPrediction = predictions[position]
            // The same position indexes both arrays, so this assumes no more predictions than the
            // six icons.
            val moodIcon = moodIcons[position]
            binding.tvPersonalLifeTitle.text = currentPrediction.category
            binding.tvPersonalLife.text = currentPrediction.text
            binding.predictionIcon.setImageResource(moodIcon)
        }
    }

    open inner class PredictionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the generated binding so rows can be filled without repeated view lookups.
     */
    inner class BindingViewHolder(val binding: ItemHoroscopeBinding) : PredictionViewHolder(binding.root)
}
