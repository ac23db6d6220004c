/*
 * Shows one article for a question, with the question and article chosen by intent extras.
 * onCreate injects the factory, reads the ids, and starts loading through the view model before
 * the layout and list exist. It then wires the list, back arrow and title, and feeds the view
 * model's content into the adapter. A nested scroll listener logs a single analytics event the
 * first time the reader reaches the bottom of the list, using a flag kept on the view model.
 */
package com.tl.astrology.ui.main.question_answers.daily_article

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.viewmodel.MultiViewModelFactory
import app.ui.qna.article.daily.ArticlesObserver
import app.ui.qna.article.daily.BackClickListener
import app.ui.qna.article.daily.DailyArticleAdapter
import app.ui.qna.article.daily.DailyArticleViewModel
import app.ui.qna.article.daily.ArticleLoader
import astrology.daily.horoscope.R
import com.tl.astrology.BaseApplication
import javax.inject.Inject
import kotlinx.coroutines.launch

class DailyArticleActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MultiViewModelFactory

    lateinit var viewModel: DailyArticleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init
        (application as BaseApplication).appComponent.injectDailyArticleActivity(this)

        // get ids from intent extras
        val questionId = intent.getStringExtra("question_id")
            ?: throw AssertionError("Question id didnt passed to activity")
        // A missing article id becomes -1 (defaultId) rather than failing.
        val articleId = intent.getIntExtra("article_id", defaultId)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(DailyArticleViewModel::class.java)
        //  fill ids for viewModel
        viewModel.questionId = questionId
        viewModel.articleId = articleId

        // load corresponded content
        viewModel.viewModelScope.launch { ArticleLoader(viewModel).load() }

        setContentView(R.layout.activity_daily_article)

        // make the navigation bar opaque black
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            navigationBarColor = ContextCompat.getColor(this@DailyArticleActivity , android.R.color.black)
        }

        val adapter = DailyArticleAdapter(this)

        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@DailyArticleActivity)
            setAdapter(adapter)
            // The listener gets both the list, to test its scroll position, and the activity, to
            // reach the view model.
            addOnScrollListener(ScrollEndListener(this@apply , this@DailyArticleActivity))
        }

        findViewById<ImageView>(R.id.vBackArrow).setOnClickListener(BackClickListener(this))

        // The title number is the id plus one: article id 0 yields the day string followed by "
        // 1", and the default id -1 yields " 0".
        val articleTitle = getString(R.string.day) + " " + (articleId + 1)
        findViewById<TextView>(R.id.vToolbarTitle).text = articleTitle

        viewModel.content.observe(this, ArticlesObserver(adapter))
    }

    /**
     * Logs the end-of-article event at most once per view model, because loaded lives on the view
     * model and is set right after the first log.
     */
    private class ScrollEndListener(
        private val view: RecyclerView,
        private val activity: DailyArticleActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // canScrollVertically(1) is false once the list cannot move further down, which also
            // holds when the whole article fits on screen and the user starts a scroll.
            if (!view.canScrollVertically(1)) {
                activity.viewModel.apply {
                    if (!loaded) {
                        amplitudeHelper.logEvent("qna_daily_article_scrolled_to_end")
                        loaded = true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the article id when the intent carries none.
         */
        const val defaultId = -1
    }
}
