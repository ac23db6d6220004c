/*
 * Shows a fixed list of QuestionItem entries in a RecyclerView, one row per item, with a title and
 * a picture taken from the item's resource ids. Each bound row gets an ArticleAdapterClickListener
 * built from the adapter itself and that row's question, and onItemClick is public so that
 * listener can reach it.
 */
package app.ui.qna.article.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.daily.articles.QuestionItem
import app.databinding.QuestionItemBinding
import astrology.daily.horoscope.R

class AnswersAdapter constructor(
    private val list: List<QuestionItem>,
    val onItemClick: (QuestionItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnswerViewHolder(QuestionItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.question_item, parent, false)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AnswerViewHolder.
        holder as AnswerViewHolder
        val question = list[position]
        holder.title.setText(question.title)
        holder.pic.setImageResource(question.drawableId)

        // The listener is replaced on every bind, so a recycled row always carries its current
        // question rather than the one it showed before.
        holder.root.setOnClickListener(
            ArticleAdapterClickListener(
                this,
                question
            )
        )
    }

    /**
     * Keeps the binding's views in fields so that binding a row does not look them up again.
     */
    inner class AnswerViewHolder(
        binding: QuestionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
        val pic: ImageView = binding.pic
        val root: View = binding.root
    }
}
