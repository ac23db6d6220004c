/*
 * Holds a button layout's root view and its title and icon views, handed in already looked up.
 * getRoot returns that root, as the ViewBinding contract requires.
 */
package app.res.ids.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the hig_button layout: the title and the optional icon.
 */
public final class HigButtonBinding implements ViewBinding {

    @NonNull private final View rootView;
    @NonNull public final TextView buttonTitle;
    @NonNull public final ImageView icon;

    /**
     * Callers look up all three views themselves and pass them in; every parameter is marked
     * non-null.
     */
    public HigButtonBinding(@NonNull View rootView, @NonNull TextView buttonTitle, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.buttonTitle = buttonTitle;
        this.icon = icon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
