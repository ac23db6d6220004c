/*
 * Scales each ViewPager2 page vertically by its offset from the center; one shared instance serves
 * every pager.
 */
package app.paywall.ratings;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {

    public static final ScalePageTransformer INSTANCE = new ScalePageTransformer();

    @Override
    public final void transformPage(View page, float f) {
        // An offset of 0.5 gives 0.5 * 0.15 + 0.85 = 0.925, and offsets beyond 1 go below 0.85.
        Intrinsics.checkNotNullParameter(page, "page");
        // Centered page keeps full height; side pages shrink towards 85%.
        page.setScaleY((1 - Math.abs(f)) * 0.15F + 0.85F);
    }
}
