/*
 * Shows a feedback dialog with two flows: LIKE shows five rating stars, and DISLIKE shows only a
 * text field. onViewCreated wires the stars, the text watcher and the buttons. updateStars redraws
 * the stars and records the rating, hiding the text field for ratings of 4 or more. Submit starts
 * disabled and is enabled by a star pick or by non-blank text. The KeyboardListener callbacks
 * change the root's bottom padding so the content sits above the keyboard.
 */
package app.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.base.SafeDialogFragment
import app.databinding.DialogFeedbackBinding
import app.ui.KeyboardListener
import common.extensions.hideKeyboard
import astrology.daily.horoscope.R
import com.tl.utils.KeyboardHandler
import timber.log.Timber

class FeedbackDialog(
    private val action: FeedbackAction,
    @JvmField val listener: (feedback: Feedback, dialog: FeedbackDialog) -> Unit,
) : SafeDialogFragment(), KeyboardListener {
  /**
   * Holds the last nonzero star count; updateStars(0) leaves it unchanged.
   */
  @JvmField var rating: Int = 0

  /**
   * Set in onCreateView, so it must not be touched before the view exists.
   */
  lateinit var binding: DialogFeedbackBinding
  override fun getTargetView(): View =
    requireActivity().findViewById(android.R.id.content)

  fun updateStars(rating: Int) {
    // Once enabled here, submit stays enabled for the rest of the dialog's life.
    if (rating > 0) {
      binding.submit.isEnabled = true
    }

    if (rating == 0) {
      stars.forEach { star ->
        star.setImageResource(R.drawable.ic_star_non_selected)
      }
    } else {
      // Example: rating 3 clears indexes 2 to 4, then the next line fills indexes 0 to 2, so stars
      // one to three show as selected.
      IntRange(rating - 1, stars.size - 1).forEach {
        stars[it].setImageResource(R.drawable.ic_star_non_selected)
      }
      if (rating > 0) IntRange(0, rating - 1).forEach { stars[it].setImageResource(R.drawable.ic_star_selected) }
      this.rating = rating

      // High ratings of 4 or 5 need no written reason, so the text field is hidden for them.
      binding.feedbackInput.visibility = if (rating >= 4) View.GONE else View.VISIBLE
    }
  }


  private var keyboardHandler: KeyboardHandler? = null
  override fun onKeyboardOpen(bottom: Int, navBarH: Int) {
    Timber.i("FUCKING KEYBOARD: onKeyboardOpen height = ${bottom}")
    binding.root.run {
      // Keeps the other paddings and raises the bottom padding by the reported inset.
      setPadding(paddingLeft, paddingTop, paddingRight, bottom)
    }
  }

  override fun onKeyboardClose(height: Int) {
    Timber.i("FUCKING KEYBOARD: onKeyboardClose height = ${height}")
    binding.root.run {
      setPadding(paddingLeft, paddingTop, paddingRight, height)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must run before the dialog is created, which is why it is called here in onCreate.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogThemeX)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DialogFeedbackBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    hideKeyboard()
  }

  override fun onStart() {
    super.onStart()

    // The null check creates the handler only once, so later onStart calls reuse it.
    if (keyboardHandler == null) keyboardHandler = KeyboardHandler(this, this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.submit.isEnabled = false
    // DISLIKE asks for written text, so the stars are hidden and submit waits for non-blank input.
    if (action == FeedbackAction.DISLIKE) {
      binding.feedbackInput.visibility = View.VISIBLE
      binding.rateStars.visibility = View.GONE
    }


    binding.cancel.setOnClickListener(CancelFeedbackClickListener(this))
    binding.submit.setOnClickListener(SubmitFeedbackClickListener(this))

    binding.feedbackInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Blank or null text turns submit off again.
        binding.submit.isEnabled = s.isNullOrBlank().not()
      }
    })


    val starSet = arrayOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    // stars must be assigned before updateStars reads it on the next line.
    stars = starSet.toList()
    updateStars(0)
    binding.star1.setOnClickListener(FirstStarClickListener(this))
    binding.star2.setOnClickListener(SecondStarClickListener(this))
    binding.star3.setOnClickListener(ThirdStarClickListener(this))
    binding.star4.setOnClickListener(FourthStarClickListener(this))
    binding.star5.setOnClickListener(FifthStarClickListener(this))
  }

  lateinit var stars: List<ImageView>
}
