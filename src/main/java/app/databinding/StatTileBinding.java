package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The type Stat tile binding.
 */
public final class StatTileBinding implements ViewBinding {

    /**
     * The Icon view.
     */
    @NonNull public final AppCompatImageView iconView;
    /**
     * The Root view.
     */
    @NonNull public final View rootView;
    /**
     * The Text1.
     */
    @NonNull public final TextView text1;
    /**
     * The Text2.
     */
    @NonNull public final TextView text2;
    /**
     * The Text3.
     */
    @NonNull public final TextView text3;
    /**
     * The names CompatibilityZodiacView reads: textView1 = text1 (dates), textView2 = text2
     * (name), textView3 = text3 ("you").
     */
    @NonNull public final TextView textView1;
    @NonNull public final TextView textView2;
    @NonNull public final TextView textView3;

    /**
     * Instantiates a new Stat tile binding.
     */
    public StatTileBinding(@NonNull View rootView2, @NonNull TextView text12, @NonNull TextView text2, @NonNull TextView text3, @NonNull AppCompatImageView iconView2) {
        // The second, third and fourth arguments become text1, text2 and text3. Swapping them
        // compiles but mislabels the tile.
        this.rootView = rootView2;
        this.text1 = text12;
        this.text2 = text2;
        this.text3 = text3;
        this.iconView = iconView2;
        this.textView1 = text12;
        this.textView2 = text2;
        this.textView3 = text3;
    }

    /**
     * The root is typed as a plain View, not a layout class.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
