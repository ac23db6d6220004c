package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The type Image title item binding.
 */
public final class ImageTitleItemBinding implements ViewBinding {

    /**
     * The Root view.
     */
    @NonNull public final ConstraintLayout rootView;
    /**
     * The Image.
     */
    @NonNull public final ImageView image;
    /**
     * The Image layout.
     */
    @NonNull public final FrameLayout imageLayout;
    /**
     * The Title.
     */
    @NonNull public final TextView title;
    /**
     * The Top divider.
     */
    @NonNull public final View topDivider;

    /**
     * Instantiates a new Image title item binding.
     */
    public ImageTitleItemBinding(@NonNull ConstraintLayout rootView2, @NonNull ImageView image2, @NonNull FrameLayout imageLayout2, @NonNull TextView title2, @NonNull View topDivider2) {
        // Views are stored as given, with no lookup or check. The @NonNull contract is the
        // caller's responsibility.
        this.rootView = rootView2;
        this.image = image2;
        this.imageLayout = imageLayout2;
        this.title = title2;
        this.topDivider = topDivider2;
    }

    /**
     * Returns the same object passed as the first constructor argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
