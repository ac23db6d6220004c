/*
 * Wires a back button on the daily article screen to the activity's own back handling, so a tap
 * behaves like the system back press.
 */
package app.ui.qna.article.daily;

import android.view.View;

import com.tl.astrology.ui.main.question_answers.daily_article.DailyArticleActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DailyArticleActivity activity;

    public BackClickListener(DailyArticleActivity dailyArticleActivity) {
        this.activity = dailyArticleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
