/*
 * Shows the list of questions held in an activity-scoped view model and decides what a tap on one
 * does. onCreate injects dependencies and fetches the shared view model, onCreateView attaches an
 * adapter that reports taps to handleItemClick, and that method either opens the question's
 * answers inside the grandparent container or starts the subscription flow, then logs which path
 * was taken.
 */
package com.tl.astrology.ui.main.question_answers.answers_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.daily.articles.QuestionItem
import app.ui.qna.article.clicks.AnswerPayloadBuilder
import app.ui.qna.article.clicks.AnswersAdapter
import app.ui.qna.article.clicks.AnswersListViewModel
import astrology.daily.horoscope.R
import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment
import javax.inject.Inject

class AnswersFragment : BaseFragment() {

    lateinit var viewModel: AnswersListViewModel

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so the injected fields are set before the view model lookup and
        // before any click is logged.
        appComponent.injectAnswersFragment(this)
        // Scoped to the activity, so every fragment of the same activity that asks for this class
        // gets the same instance and the same questionsList.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(AnswersListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_answers, container, false)
        // If the layout root is not a RecyclerView, the view is returned with no adapter and no
        // taps ever reach handleItemClick.
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                adapter =
                    AnswersAdapter(viewModel.questionsList, ::handleItemClick)
            }
        }
        return view
    }

    private fun handleItemClick(item: QuestionItem) {

        var action: String
        // Items marked availableInBasic open for everyone; any other item opens only for
        // subscribed users.
        if (item.availableInBasic || viewModel.billingRepository.isSubscribed()) {
            // navigate through the parent container fragment
            val parentContainer =
                requireParentFragment().parentFragment as AnswersContainerFragment

            // The key "question_id" must match what the destination reads from its arguments.
            val bundle = bundleOf(
                "question_id" to item.id
            )

            parentContainer.navController.navigate(R.id.toDailyAnswersFragment, bundle)
            // change the title
            parentContainer.view!!.findViewById<TextView>(R.id.vToolbarTitle).setText(item.title)
            action = "to_daily_articles_list"
        } else {

            hostActivity.openSubscription(
                bundleOf("subscribe_from_key" to "questions_and_answers")
            )
            action = "to_subscribe"
        }

        // Both branches set action, so the event always records whether the user went to the
        // answers or to the subscription screen.
        amplitudeHelper.logEventWithProps(
            "qna_click_on_question",
            AnswerPayloadBuilder(this@AnswersFragment, item, action)
        )
    }
}
