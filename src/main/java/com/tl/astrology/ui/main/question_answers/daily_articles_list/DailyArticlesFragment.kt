/*
 * Lists the day articles of one question and handles taps on them. onCreate reads the question id
 * from the arguments, finds that question in the shared view model's repository and launches the
 * job that builds the article list. onCreateView creates the adapter, keeps it in a field, and
 * observes the list LiveData through ArticlesListObserver. A tap opens DailyArticleActivity, shows
 * a not-yet-available dialog, or opens subscription, and the chosen path is logged.
 */
package com.tl.astrology.ui.main.question_answers.daily_articles_list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.daily.articles.DailyArticleItem
import app.billing.BillingRepository
import app.ui.dailyarticles.ArticleJsonBuilder
import app.ui.dailyarticles.ArticlesListObserver
import app.ui.dailyarticles.CancelDialogListener
import app.ui.dailyarticles.DailyArticlesAdapter
import app.ui.dailyarticles.DailyArticlesListViewModel
import app.ui.dailyarticles.InitArticlesListJob
import app.ui.dailyarticles.NotifyMeDialogListener
import astrology.daily.horoscope.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tl.astrology.ui.main.question_answers.daily_article.DailyArticleActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class DailyArticlesFragment : BaseFragment() {

    lateinit var viewModel: DailyArticlesListViewModel
    /**
     * Set only from the fragment arguments in onCreate.
     */
    lateinit var questionId : String
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper
    @Inject
    lateinit var billingRepository: BillingRepository

    lateinit var adapter : DailyArticlesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectDailyArticlesFragment(this)

        // With no arguments questionId is never assigned, and reading it below throws
        // UninitializedPropertyAccessException.
        arguments?.apply {
            questionId = getString("question_id") ?:
                    throw AssertionError("Question id didnt passed")
        }


        // Scoped to the activity, so questionItemModel and articlesLiveData are shared with other
        // fragments of the same activity and overwritten each time this fragment is created.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(DailyArticlesListViewModel::class.java)

        viewModel.apply {
            // find questionItemModel with question id (item)
            val id = questionId
            // The id is copied into a local so the lambda compares against a plain String; if no
            // question has this id the lookup throws instead of leaving questionItemModel stale.
            questionItemModel = answersRepository.questionsList
                .firstOrNull{ item -> item.id == id } ?:
                throw AssertionError("Question does not exist with this id")

            // Launched on every onCreate, so each new instance of this fragment rebuilds the list
            // for its own question.
            viewModelScope.launch { InitArticlesListJob(viewModel).run() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_daily_articles, container, false)
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // The adapter is also stored in the fragment field, where code holding the
                // fragment, such as ArticlesListObserver, can reach it; if the root is not a
                // RecyclerView that field stays unset.
                adapter =
                    DailyArticlesAdapter(::handleOnItemClick)
                        .also { this@DailyArticlesFragment.adapter = it }
            }
        }

        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed, and a
        // recreated view does not collect duplicate observers.
        viewModel.articlesLiveData.observe(viewLifecycleOwner , ArticlesListObserver(this))
        return view
    }

    private fun handleOnItemClick(item: DailyArticleItem) {

        // Ids of 0 or below are free and larger ids need a subscription. Among allowed items only
        // ids below countOfExistedArticles open: with a count of 5, ids 0 to 4 open the article
        // and id 5 shows the dialog.
        val action = when {
            item.id <= 0 || billingRepository.isSubscribed() -> {
                if (item.id < viewModel.questionItemModel.countOfExistedArticles) {
                    val intent = Intent(requireActivity(), DailyArticleActivity::class.java)
                    // The extra keys match those DailyArticleActivity reads; article_id is sent as
                    // an Int to suit its getIntExtra.
                    intent.putExtra("question_id", viewModel.questionItemModel.id)
                    intent.putExtra("article_id", item.id)
                    startActivity(intent)
                    // Called right after startActivity so these animations replace the default
                    // transition into the article.
                    requireActivity().overridePendingTransition(R.anim.slide_from_end_long,
                                                                R.anim.slide_to_start_long)
                    "to_article"
                } else {
                    MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                        .setMessage(R.string.article_does_not_available_yet)
                        .setPositiveButton(R.string.notify_me, NotifyMeDialogListener(this))
                        .setNegativeButton(android.R.string.cancel, CancelDialogListener(this))
                        .show()

                    "article_not_available_show"
                }
            }
            else -> {
                // Non-subscribers tapping any article with a positive id land here, whether or not
                // that article exists yet.
                hostActivity.openSubscription(
                    bundleOf("subscribe_from_key" to "questions_and_answers")
                )
                "to_subscribe"
            }
        }

        // Logs the tapped item with the action string returned by the when expression.
        amplitudeHelper.logEventWithProps(
            "qna_click_on_day_article",
            ArticleJsonBuilder(item, action)
        )
    }
}
