/*
 * Holds seven views of a scrolling screen with a pager and a button, taken from a sixteen-argument
 * constructor. The two Lottie views, two image views, four text views and the LinearLayout passed
 * in are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tl.custom_views.HigButton;

/**
 * The type Pager screen binding.
 */
public final class PagerScreenBinding implements ViewBinding {

    /**
     * The Action button.
     */
    @NonNull public final HigButton actionButton;
    /**
     * The Divider 1.
     */
    @NonNull public final View divider1;
    /**
     * The Divider 2.
     */
    @NonNull public final View divider2;
    /**
     * The Divider 3.
     */
    @NonNull public final View divider3;
    /**
     * The Image 1.
     */
    @NonNull public final ImageView image1;
    /**
     * The Pager.
     */
    @NonNull public final ViewPager2 pager;
    /**
     * The Root layout.
     */
    @NonNull public final NestedScrollView rootLayout;

    /**
     * Instantiates a new Pager screen binding.
     */
    public PagerScreenBinding(@NonNull NestedScrollView rootView, @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottie2, @NonNull ImageView image12, @NonNull HigButton imageView, @NonNull View divider12, @NonNull View divider2, @NonNull View divider3, @NonNull ImageView lottie3, @NonNull ImageView lottie4, @NonNull TextView title12, @NonNull TextView title22, @NonNull LinearLayout divider, @NonNull TextView divider4, @NonNull TextView divider5, @NonNull ViewPager2 lottieLayout2) {
        // The NestedScrollView given first is the root that getRoot returns.
        this.rootLayout = rootView;
        this.image1 = image12;
        // The fifth argument, imageView, is the HigButton stored as actionButton.
        this.actionButton = imageView;
        // Dividers come from arguments 6, 7 and 8; the arguments named divider, divider4 and
        // divider5 later in the list are other views and are dropped.
        this.divider1 = divider12;
        this.divider2 = divider2;
        this.divider3 = divider3;
        // The pager is the last argument, lottieLayout2.
        this.pager = lottieLayout2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
