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
     * The sign's picture.
     */
    @NonNull public final AppCompatImageView zodiacPic;
    /**
     * The Root view.
     */
    @NonNull public final View rootView;
    /**
     * The sign's date range.
     */
    @NonNull public final TextView signDates;
    /**
     * The sign's name.
     */
    @NonNull public final TextView signName;
    /**
     * The "you" indicator.
     */
    @NonNull public final TextView youIndicator;

    /**
     * Instantiates a new Stat tile binding.
     */
    public StatTileBinding(@NonNull View rootView, @NonNull TextView signDates, @NonNull TextView signName, @NonNull TextView youIndicator, @NonNull AppCompatImageView zodiacPic) {
        // The second, third and fourth arguments become signDates, signName and youIndicator.
        // Swapping them compiles but mislabels the tile.
        this.rootView = rootView;
        this.signDates = signDates;
        this.signName = signName;
        this.youIndicator = youIndicator;
        this.zodiacPic = zodiacPic;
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
