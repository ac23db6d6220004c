/*
 * Holds the views of the fragment_horoscopes layout, which is rooted at a ConstraintLayout.
 * inflate creates the layout, attaches it only when asked and passes it to bind. bind finds ten
 * ids and calls the constructor with them and the root. The constructor keeps nine views and drops
 * the fragment container and the subtitle text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.tl.custom_views.HigButton;
import com.tl.custom_views.SwitchMultiButton;

/**
 * The type Switch screen binding.
 */
public final class SwitchScreenBinding implements ViewBinding {

    /**
     * The Action button.
     */
    @NonNull public final HigButton actionButton;
    /**
     * The Button header.
     */
    @NonNull public final LinearLayout buttonHeader;
    /**
     * The Content view.
     */
    @NonNull public final LinearLayout contentView;
    /**
     * The Divider.
     */
    @NonNull public final View divider;
    /**
     * The Image.
     */
    @NonNull public final ImageView image;
    /**
     * The Root layout.
     */
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * The Scroll view.
     */
    @NonNull public final NestedScrollView scrollView;
    /**
     * The Switch button.
     */
    @NonNull public final SwitchMultiButton switchButton;
    /**
     * The Title text.
     */
    @NonNull public final TextView titleText;

    /**
     * Instantiates a new Switch screen binding.
     */
    public SwitchScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rootLayout2, @NonNull HigButton buttonView, @NonNull LinearLayout buttonLayout, @NonNull FragmentContainerView dataView, @NonNull View headerImage, @NonNull NestedScrollView nestedFragment2, @NonNull ImageView headerLayout, @NonNull TextView titleText2, @NonNull SwitchMultiButton headerText, @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        // Parameter names do not match the fields: rootLayout2 becomes buttonHeader, buttonView
        // becomes actionButton and buttonLayout becomes contentView.
        this.buttonHeader = rootLayout2;
        this.actionButton = buttonView;
        this.contentView = buttonLayout;
        // Likewise headerImage is stored as divider, headerLayout as image and, below, headerText
        // as switchButton; dataView, found under R.id.fragmentContainer, is not kept.
        this.divider = headerImage;
        this.scrollView = nestedFragment2;
        this.image = headerLayout;
        this.titleText = titleText2;
        this.switchButton = headerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates R.layout.fragment_horoscopes and binds it.
     */
    @NonNull
    public static SwitchScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params for the root's layout_
        // attributes without attaching it; a null parent is accepted in this call.
        View root = inflater.inflate(astrology.daily.horoscope.R.layout.fragment_horoscopes, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The same root goes to bind whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static SwitchScreenBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws; each lookup's position decides
        // its field, so R.id.titleView lands in titleText and R.id.switchButton in switchButton.
        return new SwitchScreenBinding((ConstraintLayout) rootView,
                rootView.findViewById(astrology.daily.horoscope.R.id.checkMatch),
                rootView.findViewById(astrology.daily.horoscope.R.id.btnSubscribe),
                rootView.findViewById(astrology.daily.horoscope.R.id.aboutZodiac),
                rootView.findViewById(astrology.daily.horoscope.R.id.fragmentContainer),
                rootView.findViewById(astrology.daily.horoscope.R.id.divider),
                rootView.findViewById(astrology.daily.horoscope.R.id.scrollView),
                rootView.findViewById(astrology.daily.horoscope.R.id.image),
                rootView.findViewById(astrology.daily.horoscope.R.id.titleView),
                rootView.findViewById(astrology.daily.horoscope.R.id.switchButton),
                rootView.findViewById(astrology.daily.horoscope.R.id.subtitleText));
    }

}
