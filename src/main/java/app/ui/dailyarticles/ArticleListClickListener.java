/*
 * Forwards a tap on one daily-article row to the adapter's item-click callback, passing the item
 * captured when the listener was built.
 */
package app.ui.dailyarticles;

import android.view.View;

import app.daily.articles.DailyArticleItem;

public final class ArticleListClickListener implements View.OnClickListener {
    public final DailyArticlesAdapter adapter;
    public final DailyArticleItem item;

    public ArticleListClickListener(DailyArticlesAdapter dailyArticlesAdapter, DailyArticleItem dailyArticleItem) {
        this.adapter = dailyArticlesAdapter;
        this.item = dailyArticleItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is fetched from the adapter at click time, not at bind time.
        this.adapter.getOnItemClick().invoke(this.item);
    }
}
