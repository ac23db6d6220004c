/*
 * Shows an article as a RecyclerView list: a first card with a picture, then plain chapter cards,
 * then a feedback view after the chapters. getItemCount adds one slot to items for the feedback
 * row. getItemViewType maps each position to one of three view types, and onCreateViewHolder uses
 * that type to build the matching view and fill the shared ArticleViewHolder fields that
 * onBindViewHolder later sets. The first card shows the first chapter's text over a background
 * picked at random on each bind.
 */
package app.ui.qna.article.daily

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.daily.articles.Chapter
import astrology.daily.horoscope.R
import com.google.android.material.card.MaterialCardView
import com.tl.astrology.ui.feedback.FeedbackView

internal class DailyArticleAdapter constructor(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val backgroundPicker = BackgroundPicker()

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val TITLE_ITEM = 0
    private val DEFAULT_ITEM = 1
    private val FEEDBACK = 2

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var items: List<Chapter> = emptyList()

    override fun getItemCount(): Int {
        // The extra slot is the feedback row. For example, 3 chapters give 4 rows: position 0 is
        // the title, 1 and 2 are default cards, and 3 is feedback.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TITLE_ITEM
            itemCount - 1 -> FEEDBACK
            else -> DEFAULT_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_ITEM -> {
                val root = inflater.inflate(
                    R.layout.article_chapter_with_pic_item,
                    parent,
                    false
                )
                // Each required view is checked by hand, and a missing one throws with the name of
                // its id resource.
                val headlineView = root.findViewById<TextView>(R.id.vHeadline)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vHeadline))
                val pictureView = root.findViewById<View>(R.id.vPic)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vPic))
                val contentView = root.findViewById<TextView>(R.id.vTextContent)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vTextContent))
                // The layout's root must be a MaterialCardView, or this cast throws. This is the
                // only branch that sets picView.
                ArticleViewHolder(root as MaterialCardView).apply {
                    headline = headlineView
                    content = contentView
                    picView = pictureView
                }
            }

            DEFAULT_ITEM -> {
                val root = inflater.inflate(
                    R.layout.article_chapter_item,
                    parent,
                    false
                )
                val headlineView = root.findViewById<TextView>(R.id.vHeadline)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vHeadline))
                val contentView = root.findViewById<TextView>(R.id.vTextContent)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vTextContent))
                // picView stays null here, so the safe call in onBindViewHolder skips it for these
                // cards.
                ArticleViewHolder(root as MaterialCardView).apply {
                    headline = headlineView
                    content = contentView
                }
            }

            FEEDBACK -> {
                // The feedback row is built in code rather than inflated. Its headline and content
                // are never initialised, so binding must not touch them.
                ArticleViewHolder(
                    FeedbackView(parent.context).apply {
                        setScreenFrom("q&a_section")
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Converts 16dp to pixels using the screen density and truncates the
                            // result. At density 2 this gives 32 px.
                            val margin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f,
                                parent.context.resources.displayMetrics
                            ).toInt()
                            // Here layoutParams is the view's existing params, read before the new
                            // ones are assigned. If those are absent or are not margin params, the
                            // left margin falls back to 0. marginEnd is the new params' own value,
                            // and top and bottom get the 16dp margin.
                            setMargins((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, margin, marginEnd, margin)
                        }
                    }
                )
            }

            else -> throw AssertionError()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ArticleViewHolder

        // The last position has no chapter. With 3 items it is position 3, which would be out of
        // range for items.
        if(position != itemCount -1) {

            // Positions map straight onto indexes in items, so the title card shows items[0].
            val item = items[position]
            holder.headline.text = item.headline
            holder.content.text = item.content

            if (position == 0) {
                // A new drawable is picked from 14 entries on every bind, so the picture can
                // change when the row is rebound. pic_q_relationship appears twice, which gives it
                // a 2 in 14 chance.
                holder.picView?.setBackgroundResource(
                    intArrayOf(
                        R.drawable.pic_q_relationship,

                        R.drawable.pic_q_significant,
                        R.drawable.pic_q_boost_career,
                        R.drawable.pic_q_noname1,

                        R.drawable.pic_q_boost_yourself_esteem,
                        R.drawable.pic_q_car,
                        R.drawable.pic_q_change_place,
                        R.drawable.pic_q_partner_cheats,

                        R.drawable.pic_q_relationship,
                        R.drawable.pic_q_unlock_sexual_energy,
                        R.drawable.pic_q_what_happen_in_u_life,
                        R.drawable.pic_q_where_buy_a_house,

                        R.drawable.pic_q_will_you_get_marry,
                        R.drawable.pic_q_will_you_get_new_job
                    ).random()
                )
            }
        }
    }

    /**
     * headline and content are lateinit and are set only for the two card types. Reading them on
     * the feedback row would throw.
     */
    inner class ArticleViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        lateinit var headline: TextView
        lateinit var content: TextView
       /**
        * Set only for the title card and null for all other rows.
        */
       var picView: View? = null
    }
}
