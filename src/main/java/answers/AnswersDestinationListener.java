/*
 * Keeps the answers container's toolbar in step with navigation. On every destination change it
 * shows or hides the back arrow, and on the answers screen it also sets the title.
 */
package answers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment;

public final class AnswersDestinationListener implements NavController.OnDestinationChangedListener {
    public final AnswersContainerFragment fragment;

    public AnswersDestinationListener(AnswersContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Views are looked up again from the fragment's current root view on each change; none are
        // cached between calls.
        View view = fragment.getView();
        View backArrow;
        if (view == null) {
            backArrow = null;
        } else {
            backArrow = view.findViewById(R.id.vBackArrow);
        }
        // The back arrow is hidden on the answers screen itself
        backArrow.setVisibility(navDestination.getId() != R.id.answersFragment ? View.VISIBLE : View.GONE);
        // Only the answers screen resets the title to the Q&A string. Other destinations leave the
        // last shown title as it is.
        if (navDestination.getId() == R.id.answersFragment) {
            View titleView = fragment.getView();
            ((TextView) (titleView != null ? titleView.findViewById(R.id.vToolbarTitle) : null)).setText(R.string.q_and_a);
        }
    }
}
