/*
 * Click listener that goes back inside the answers container: each click pops the top entry off
 * the fragment's navigation back stack.
 */
package answers;

import android.view.View;

import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment;

public final class AnswersBackClickListener implements View.OnClickListener {
    public final AnswersContainerFragment fragment;

    public AnswersBackClickListener(AnswersContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getNavController().popBackStack();
    }
}
