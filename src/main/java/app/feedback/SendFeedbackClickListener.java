package app.feedback;

import android.view.View;

import n.u.c.Intrinsics;

public final class SendFeedbackClickListener implements View.OnClickListener {

    public final FeedbackDialog sheet;

    public SendFeedbackClickListener(FeedbackDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog sheet = this.sheet;
        Intrinsics.e(sheet, "this$0");
        // Sends false, zero and null, unlike the submit path, which sends true, the chosen rating
        // and the text.
        sheet.listener.invoke(new Feedback(false, 0, null, 6), sheet);
        c.j.b.h.b.b.G0(sheet);
    }
}
