package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tl.custom_views.HigButton;

/**
 * The type Button card binding.
 */
public final class ButtonCardBinding implements ViewBinding {

    /**
     * The Action button.
     */
    @NonNull public final HigButton actionButton;
    /**
     * The Image 1.
     */
    @NonNull public final ImageView image1;
    /**
     * The Image 2.
     */
    @NonNull public final ImageView image2;
    /**
     * The Root view.
     */
    @NonNull public final View rootView;
    /**
     * The names FeedbackView reads: imageView1 = image1 (dislike), imageView2 = image2 (like).
     */
    @NonNull public final ImageView imageView1;
    @NonNull public final ImageView imageView2;

    /**
     * Instantiates a new Button card binding.
     */
    public ButtonCardBinding(@NonNull View rootView2, @NonNull ImageView headerImage1, @NonNull ImageView headerImage2, @NonNull HigButton actionButton2) {
        this.rootView = rootView2;
        // headerImage1 and headerImage2 map to image1 and image2. Both are ImageView, so a swapped
        // call still compiles.
        this.image1 = headerImage1;
        this.image2 = headerImage2;
        this.actionButton = actionButton2;
        this.imageView1 = headerImage1;
        this.imageView2 = headerImage2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
