package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The type Fragment host binding.
 */
public final class FragmentHostBinding implements ViewBinding {

    /**
     * The Root view.
     */
    @NonNull public final FrameLayout rootView;

    /**
     * Instantiates a new Fragment host binding.
     */
    public FragmentHostBinding(@NonNull FrameLayout rootView2, @NonNull FragmentContainerView nestedFragment) {
        // The root frame is stored here and returned unchanged by getRoot.
        this.rootView = rootView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
