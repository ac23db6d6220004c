/*
 * Pushes each new article list from observed data into the fragment's adapter and redraws the
 * whole list.
 */
package app.ui.dailyarticles;

import androidx.lifecycle.Observer;

import com.tl.astrology.ui.main.question_answers.daily_articles_list.DailyArticlesFragment;

import java.util.List;

public final class ArticlesListObserver implements Observer {
    public final DailyArticlesFragment fragment;

    public ArticlesListObserver(DailyArticlesFragment dailyArticlesFragment) {
        this.fragment = dailyArticlesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // The adapter is read from the fragment on every change rather than stored here, so
        // whichever adapter the fragment holds at that moment is updated.
        DailyArticlesAdapter adapter = this.fragment.adapter;
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
}
