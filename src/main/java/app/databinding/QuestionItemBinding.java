/*
 * Ties a question_item view to its title text and picture, which bind finds by id once. bind
 * checks each lookup and fails at once, naming the absent id, rather than building a binding that
 * lacks a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import astrology.daily.horoscope.R;

/**
 * View binding for layout question_item: a question's title and picture.
 */
public final class QuestionItemBinding implements ViewBinding {

    @NonNull public final View rootView;
    @NonNull public final TextView title;
    @NonNull public final ImageView pic;

    /**
     * The constructor is public, so a caller may build the binding from views it already holds,
     * with no lookup or check.
     */
    public QuestionItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull ImageView pic) {
        this.rootView = rootView;
        this.title = title;
        this.pic = pic;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QuestionItemBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        // title is checked before pic, so a layout that lacks both reports title.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        ImageView pic = rootView.findViewById(R.id.pic);
        if (pic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pic));
        }
        return new QuestionItemBinding(rootView, title, pic);
    }
}
