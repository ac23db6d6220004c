/*
 * Copies each list emitted by observed data into the held adapter and asks it to redraw every row,
 * with no per-item change tracking.
 */
package app.ui.qna.article.daily;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ArticlesObserver implements Observer {
    public final DailyArticleAdapter adapter;

    public ArticlesObserver(DailyArticleAdapter dailyArticleAdapter) {
        this.adapter = dailyArticleAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.adapter.setItems(list);
        this.adapter.notifyDataSetChanged();
    }
}
