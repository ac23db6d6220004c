/*
 * Shows one card per daily article item, labelled with a day string followed by the item's day
 * number. Each card gets a click listener built from this adapter and its item. Only one holder
 * type is ever created, and the cast in onBindViewHolder relies on that.
 */
package app.ui.dailyarticles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.daily.articles.DailyArticleItem
import app.databinding.DailyArticleItemBinding
import astrology.daily.horoscope.R
import com.google.android.material.card.MaterialCardView

class DailyArticlesAdapter(
    val onItemClick: (DailyArticleItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the view by itself; the count and every bind read this
     * field directly.
     */
    var items: List<DailyArticleItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns an ArticleViewHolder.
        with(holder as ArticleViewHolder) {
            val articleItem = items[position]

            // For a dayNum of 3, the text is the day string, a space, then 3.
            title.text = "${title.context.getString(R.string.day)} ${articleItem.dayNum}"
            root.setOnClickListener(ArticleListClickListener(this@DailyArticlesAdapter, articleItem))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DailyArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(binding)
    }

    inner class ArticleViewHolder(binding: DailyArticleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
        val root: MaterialCardView = binding.root
    }

}
