package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The type Main nav binding.
 */
public final class MainNavBinding implements ViewBinding {

    /**
     * The Fragment container.
     */
    @NonNull public final FragmentContainerView fragmentContainer;
    /**
     * The Nav view.
     */
    @NonNull public final BottomNavigationView navView;
    /**
     * The Overlay layout.
     */
    @NonNull public final FrameLayout overlayLayout;
    /**
     * The Root layout.
     */
    @NonNull public final FrameLayout rootLayout;

    /**
     * Instantiates a new Main nav binding.
     */
    public MainNavBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView rootLayout2, @NonNull FragmentContainerView update, @NonNull FrameLayout navView2) {
        // Bound by position: root, navigation bar, fragment container, then overlay. The root and
        // overlay are both FrameLayout, so swapping them compiles.
        this.rootLayout = rootView;
        this.navView = rootLayout2;
        this.fragmentContainer = update;
        this.overlayLayout = navView2;
    }

    /** The main screen's name for {@link #navView}. */
    @NonNull
    public BottomNavigationView getBottomNavigationView() {
        return this.navView;
    }

    /** The main screen's name for {@link #fragmentContainer}. */
    @NonNull
    public FragmentContainerView getMainNavHostFragment() {
        return this.fragmentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
