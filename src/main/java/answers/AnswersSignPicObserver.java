/*
 * LiveData observer for the answers container. Each emitted value is used as a drawable resource
 * id and shown in the sign picture view.
 */
package answers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment;

public final class AnswersSignPicObserver implements Observer {
    public final AnswersContainerFragment fragment;

    public AnswersSignPicObserver(AnswersContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observer is untyped, so the value arrives as Object and must be an Integer resource
        // id for the cast to succeed.
        Integer signPic = (Integer) obj;
        View view = fragment.getView();
        ImageView signPicView = (ImageView) (view == null ? null : view.findViewById(R.id.vSignPic));
        signPicView.setImageResource(signPic);
    }
}
