/*
 * Forwards a tap on an answers-list row to the adapter's item-click callback, passing the question
 * item bound to that row when the listener was created.
 */
package app.ui.qna.article.clicks;

import android.view.View;

import app.daily.articles.QuestionItem;

public final class ArticleAdapterClickListener implements View.OnClickListener {
    public final AnswersAdapter adapter;
    public final QuestionItem item;

    public ArticleAdapterClickListener(AnswersAdapter adapter, QuestionItem questionItem) {
        this.adapter = adapter;
        this.item = questionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.getOnItemClick().invoke(this.item);
    }
}
