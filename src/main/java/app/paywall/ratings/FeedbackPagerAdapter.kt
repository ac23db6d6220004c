/*
 * Feeds feedback strings to a ViewPager2 as a list that seems endless. Positions wrap around, so
 * the same texts repeat in order.
 */
package app.paywall.ratings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.databinding.RatingFeedbackPagerItemBinding

class FeedbackPagerAdapter(val feedbacksList: List<String>) :
    RecyclerView.Adapter<FeedbackPagerAdapter.FeedbackViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val binding = RatingFeedbackPagerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FeedbackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        // Wraps the position into the list; with 5 texts, position 7 shows index 2. An empty list
        // makes this modulo throw.
        val actualPos = position % feedbacksList.size
        holder.binding.feedbackText.text = feedbacksList[actualPos]
    }

    /**
     * Reports the largest possible count, so the pager can keep scrolling forward without reaching
     * an end.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    inner class FeedbackViewHolder(val binding: RatingFeedbackPagerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
