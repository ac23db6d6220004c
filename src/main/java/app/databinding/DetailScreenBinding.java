/*
 * Keeps references to the views of a scrolling screen so callers can fill them in. The constructor
 * takes thirty-four views by position and stores twenty-one of them. The background image, header
 * text, subtitle, caption, content layout and the extra icons and texts are accepted but not kept.
 * The NestedScrollView passed first serves as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The type Detail screen binding.
 */
public final class DetailScreenBinding implements ViewBinding {

    /**
     * The Container.
     */
    @NonNull public final FrameLayout container;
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
     * The Divider 4.
     */
    @NonNull public final View divider4;
    /**
     * The Divider 5.
     */
    @NonNull public final View divider5;
    /**
     * The Divider 6.
     */
    @NonNull public final View divider6;
    /**
     * The Icon 1.
     */
    @NonNull public final ImageView icon1;
    /**
     * The Icon 2.
     */
    @NonNull public final ImageView icon2;
    /**
     * The Icon 3.
     */
    @NonNull public final ImageView icon3;
    /**
     * The Image 1.
     */
    @NonNull public final ImageView image1;
    /**
     * The Label 1.
     */
    @NonNull public final TextView label1;
    /**
     * The Label 2.
     */
    @NonNull public final TextView label2;
    /**
     * The Label 3.
     */
    @NonNull public final TextView label3;
    /**
     * The Label 4.
     */
    @NonNull public final TextView label4;
    /**
     * The Nested scroll.
     */
    @NonNull public final NestedScrollView nestedScroll;
    /**
     * The Recycler view.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * The Value 1.
     */
    @NonNull public final TextView value1;
    /**
     * The Value 2.
     */
    @NonNull public final TextView value2;
    /**
     * The Value 3.
     */
    @NonNull public final TextView value3;
    /**
     * The Value 4.
     */
    @NonNull public final TextView value4;

    /**
     * Instantiates a new Detail screen binding.
     */
    public DetailScreenBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backgroundImage, @NonNull ImageView image12, @NonNull TextView headerText, @NonNull RecyclerView recyclerView2, @NonNull View divider12, @NonNull View divider22, @NonNull View divider32, @NonNull View divider42, @NonNull View divider52, @NonNull View divider62, @NonNull ImageView icon12, @NonNull TextView label12, @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout, @NonNull TextView captionText, @NonNull TextView label22, @NonNull ImageView extraIcon1, @NonNull TextView extraText1, @NonNull TextView label32, @NonNull ImageView extraIcon2, @NonNull TextView extraText2, @NonNull TextView extraText3, @NonNull TextView label42, @NonNull ImageView extraIcon3, @NonNull TextView extraText4, @NonNull ImageView icon22, @NonNull TextView value12, @NonNull TextView extraText5, @NonNull TextView value22, @NonNull TextView value32, @NonNull ImageView icon32, @NonNull TextView value42, @NonNull FrameLayout container2) {
        // Argument 2, backgroundImage, is skipped, so image1 comes from argument 3.
        this.nestedScroll = rootView;
        this.image1 = image12;
        this.recyclerView = recyclerView2;
        // Dividers come from arguments 6 to 11 in order, so divider12 becomes divider1 and
        // divider62 becomes divider6.
        this.divider1 = divider12;
        this.divider2 = divider22;
        this.divider3 = divider32;
        this.divider4 = divider42;
        this.divider5 = divider52;
        this.divider6 = divider62;
        // icon1 is argument 12, directly before label1 at argument 13.
        this.icon1 = icon12;
        // Labels come from arguments 13, 17, 20 and 24, and the extra icons and texts between them
        // are dropped, so inserting or removing a parameter shifts every later field.
        this.label1 = label12;
        this.label2 = label22;
        this.label3 = label32;
        this.label4 = label42;
        // The other icons are argument 27 for icon2 and argument 32 for icon3.
        this.icon2 = icon22;
        // Values come from arguments 28, 30, 31 and 33; argument 29, extraText5, lies between the
        // first two and is not stored.
        this.value1 = value12;
        this.value2 = value22;
        this.value3 = value32;
        this.icon3 = icon32;
        this.value4 = value42;
        // container is the last argument, 34, a FrameLayout.
        this.container = container2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns nestedScroll, the same object the constructor received first.
        return this.nestedScroll;
    }

}
