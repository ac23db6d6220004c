/*
 * Sends the text typed in the feedback dialog, together with the dialog's current rating, to the
 * dialog's listener as positive feedback, then hides the soft keyboard.
 */
package app.feedback;

import android.view.View;

import app.databinding.DialogFeedbackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitFeedbackClickListener implements View.OnClickListener {

    public final FeedbackDialog sheet;

    public SubmitFeedbackClickListener(FeedbackDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog sheet = this.sheet;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Function2<Feedback, FeedbackDialog, Unit> listener = sheet.listener;
        int rating = sheet.rating;
        DialogFeedbackBinding binding = sheet.binding;
        // An unset binding ends the click here with UninitializedPropertyAccessException, before
        // anything reaches the listener.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The input is read as a String snapshot at click time; empty input is passed on as an
        // empty string.
        String text = binding.feedbackInput.getText().toString();
        // Positive feedback carries the current rating and text, and it reaches the listener
        // before the keyboard is hidden.
        listener.invoke(new Feedback(true, rating, text), sheet);
        common.extensions.Extensions.hideKeyboard(sheet);
    }
}
