/*
 * Hosts the Q&A tab. onCreate injects the fragment and gets its view model. Once the view exists,
 * it wires the back arrow, a destination listener on the nested NavHost's controller and an
 * observer of the sign picture, and each of these is handed this fragment. The destination
 * listener is kept in a field only so onDestroyView can detach it. The observer uses
 * viewLifecycleOwner and ends with the view.
 */
package com.tl.astrology.ui.main.question_answers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import answers.AnswersBackClickListener
import answers.AnswersContainerViewModel
import answers.AnswersDestinationListener
import answers.AnswersSignPicObserver
import app.base.BaseFragment
import astrology.daily.horoscope.R

/**
 * The Q&A tab: its own toolbar (back arrow, title, the user's sign picture) over a nested
 * NavHost that leads from the question list to a question's daily articles.
 */
class AnswersContainerFragment : BaseFragment() {

    lateinit var viewModel: AnswersContainerViewModel

    private var destinationListener: AnswersDestinationListener? = null

    /**
     * The getter looks the controller up on every read. The cast throws if no NavHostFragment with
     * that id is present, so read it only while the view and its child fragments exist.
     */
    val navController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.answersNavHostFragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectAnswersContainerFragment(this)
        // Scoped to this fragment, so the view model outlives a rebuilt view.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AnswersContainerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_answers_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab draws its own toolbar, so the activity's one is hidden.
        setToolbarTitle("")
        view.findViewById<View>(R.id.vBackArrow).setOnClickListener(AnswersBackClickListener(this))
        destinationListener = AnswersDestinationListener(this).also {
            navController.addOnDestinationChangedListener(it)
        }
        viewModel.signImage.observe(viewLifecycleOwner, AnswersSignPicObserver(this))
    }

    override fun onDestroyView() {
        // Detaches the listener so the controller stops calling into this fragment once its view
        // is gone. The field is then nulled so a rebuilt view adds a fresh listener.
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }
}
