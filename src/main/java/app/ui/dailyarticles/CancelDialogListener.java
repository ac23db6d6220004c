/*
 * Handles the cancel button of the dialog shown when a daily article is not available, logging an
 * analytics event for that click and then closing the dialog.
 */
package app.ui.dailyarticles;

import android.content.DialogInterface;

import com.tl.astrology.ui.main.question_answers.daily_articles_list.DailyArticlesFragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DailyArticlesFragment fragment;

    public CancelDialogListener(DailyArticlesFragment dailyArticlesFragment) {
        this.fragment = dailyArticlesFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Logging happens before the dismiss, so the click is recorded even though the dialog then
        // goes away.
        this.fragment.amplitudeHelper.logEvent("qna_daily_article_no_available_click_cancel");
        dialogInterface.dismiss();
    }
}
