/*
 * Click handler bound to a FeedbackDialog: on any click it reports a not-done feedback to the
 * dialog's listener, then hides the keyboard.
 */
package app.feedback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelFeedbackClickListener implements View.OnClickListener {

    public final FeedbackDialog sheet;

    public CancelFeedbackClickListener(FeedbackDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog sheet = this.sheet;
        // Fails before anything is sent when sheet is null.
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Sends done = false with the default stars (-1) and empty text, unlike the submit path,
        // which sends true, the chosen rating and the text.
        sheet.listener.invoke(new Feedback(false, -1, ""), sheet);
        // Hiding the keyboard follows the listener call, so it is skipped if the listener throws.
        common.extensions.Extensions.hideKeyboard(sheet);
    }
}
