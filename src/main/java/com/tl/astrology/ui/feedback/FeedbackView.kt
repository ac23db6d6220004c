/*
 * Inflates a like, dislike and share row, wraps the three views in a binding and gives each a
 * click listener that receives this view. The current choice lives in vote and only changes
 * through updateVote, which also recolours the two icons so colour and value stay in step. A
 * FeedbackSender is created in the constructor and receives the parent view once this view is
 * attached, while setScreenFrom records the source screen on it.
 */
package com.tl.astrology.ui.feedback

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import astrology.daily.horoscope.R
import app.databinding.ButtonCardBinding
import app.feedback.DislikeClickListener
import app.feedback.FeedbackSender
import app.feedback.LikeClickListener
import app.feedback.ShareScreenshotClickListener
import com.tl.custom_views.HigButton

class FeedbackView : FrameLayout {
    lateinit var binding: ButtonCardBinding

    lateinit var analytics: FeedbackSender

    /**
     * Holds one of the three companion constants and starts at VOTE_NONE.
     */
    var vote = VOTE_NONE

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.feedback_view, this, true)

        // setup views
        val dislike: ImageView = findViewById(R.id.dislike)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dislike))
        val like: ImageView = findViewById(R.id.like)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.like))
        val share: HigButton = findViewById(R.id.share)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.share))

        // Dislike is passed before like, and resetDislike and the dislike branch of updateVote
        // treat imageView1 as the dislike icon, so this order must not change.
        binding = ButtonCardBinding(this, dislike, like, share)

        analytics = FeedbackSender(context)

        like.setOnClickListener(LikeClickListener(this))
        dislike.setOnClickListener(DislikeClickListener(this))
        share.setOnClickListener(ShareScreenshotClickListener(this))
    }

    /**
     * Tints the dislike icon back to the shared default colour without touching vote.
     */
    fun resetDislike() {
        binding.imageView1.setColorFilter(ContextCompat.getColor(context, R.color.like_dislike_default_color))
    }

    fun resetLike() {
        binding.imageView2.setColorFilter(ContextCompat.getColor(context, R.color.like_dislike_default_color))
    }

    /**
     * Pressing the current choice again clears it, and pressing the other choice swaps. With vote
     * at VOTE_DISLIKE, updateVote(VOTE_LIKE) resets the dislike tint, tints like green and stores
     * VOTE_LIKE. A second updateVote(VOTE_LIKE) resets like and stores VOTE_NONE. Any other value
     * clears both icons.
     */
    fun updateVote(newVote: Int) {
        when (newVote) {
            VOTE_LIKE -> {
                vote = if (vote == VOTE_LIKE) {
                    resetLike()
                    VOTE_NONE
                } else {
                    resetDislike()
                    binding.imageView2.setColorFilter(Color.GREEN)
                    VOTE_LIKE
                }
            }
            VOTE_DISLIKE -> {
                vote = if (vote == VOTE_DISLIKE) {
                    resetDislike()
                    VOTE_NONE
                } else {
                    resetLike()
                    binding.imageView1.setColorFilter(Color.RED)
                    VOTE_DISLIKE
                }
            }
            else -> {
                vote = VOTE_NONE
                resetLike()
                resetDislike()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent is not yet set while the constructor runs, so it is handed over here once the
        // view is attached.
        analytics.view = parent as View
    }

    /** The name the future section clears the vote under (VOTE_NONE clears both icons). */
    fun selectRating(newVote: Int) = updateVote(newVote)

    /** The like/dislike flags, under the name the future section resets them through. */
    val state: FeedbackSender
        get() = analytics

    fun setScreenFrom(screenName: String) {
        analytics.sourceScreen = screenName
    }

    companion object {
        const val VOTE_NONE = -1
        /** The name the click listeners read VOTE_NONE under. */
        const val NONE = VOTE_NONE
        const val VOTE_LIKE = 0
        const val VOTE_DISLIKE = 1
    }
}
