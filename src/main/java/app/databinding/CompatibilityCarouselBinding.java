/*
 * Holds the views of a screen with two carousels and a button. The constructor receives eighteen
 * views but keeps only four: the root, both carousels and the button. Each carousel and the button
 * is also stored under a second name, so each such pair of fields points to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tl.custom_views.CompatibilityZodiacView;
import com.tl.custom_views.HigButton;

/**
 * The type Compatibility carousel binding.
 */
public final class CompatibilityCarouselBinding implements ViewBinding {

    /**
     * The Action button.
     */
    @NonNull public final HigButton actionButton;
    /**
     * The Carousel 1.
     */
    @NonNull public final Carousel carousel1;
    /**
     * The Carousel 2.
     */
    @NonNull public final Carousel carousel2;
    /**
     * The Root view.
     */
    @NonNull public final ConstraintLayout rootView;
    /**
     * The names the fragment reads: the top carousel is carousel2, the bottom one carousel1, the
     * match button actionButton.
     */
    @NonNull public final Carousel carouselTop;
    @NonNull public final Carousel carouselBottom;
    @NonNull public final HigButton matchButton;

    /**
     * Instantiates a new Compatibility carousel binding.
     */
    public CompatibilityCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull MotionLayout title12, @NonNull Carousel carousel, @NonNull Carousel carousel2, @NonNull HigButton motionLayout, @NonNull ConstraintLayout title22, @NonNull TextView title3, @NonNull MotionLayout title4, @NonNull CompatibilityZodiacView sign1, @NonNull CompatibilityZodiacView sign2, @NonNull CompatibilityZodiacView sign3, @NonNull CompatibilityZodiacView sign4, @NonNull CompatibilityZodiacView sign5, @NonNull CompatibilityZodiacView sign6, @NonNull CompatibilityZodiacView sign7, @NonNull CompatibilityZodiacView sign8, @NonNull CompatibilityZodiacView sign9, @NonNull CompatibilityZodiacView sign10) {
        this.rootView = rootView;
        // The third argument, carousel, becomes carousel1 and carouselBottom, and the fourth
        // becomes carousel2 and carouselTop, so swapping them swaps top and bottom.
        this.carousel1 = carousel;
        this.carousel2 = carousel2;
        // The fifth argument, motionLayout, is the HigButton stored as both actionButton and
        // matchButton; the motion layouts, texts and ten sign views are not kept.
        this.actionButton = motionLayout;
        this.carouselTop = carousel2;
        this.carouselBottom = carousel;
        this.matchButton = motionLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given first, not either carousel.
        return this.rootView;
    }

}
