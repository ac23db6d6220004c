/*
 * A Runnable that reports the loader's destination id to the fragment's view model when it runs.
 */
package app.feature.intro

import astrology.daily.horoscope.R

import com.tl.astrology.ui.intro.loader.IntroLoaderFragment

/**
 * Runs after the fake loader has finished: tells the onboarding view model that the loader step is
 * done, which completes onboarding. Nothing happens once the loader's view is gone.
 */
class IntroNavigationTask(private val fragment: IntroLoaderFragment) : Runnable {
    override fun run() {
        // fragment.view is null both before the view is created and after it is destroyed.
        if (fragment.view == null) return
        fragment.viewModel.onDestinationChanged(R.id.introLoaderFragment)
    }
}
