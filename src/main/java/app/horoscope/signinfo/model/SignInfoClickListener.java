/*
 * Click listener that holds a SignInfoFragment so a view click can end that screen.
 */
package app.horoscope.signinfo.model;

import android.view.View;

import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoFragment;

public final class SignInfoClickListener implements View.OnClickListener {
    public final SignInfoFragment fragment;

    public SignInfoClickListener(SignInfoFragment fragment) {
        this.fragment = fragment;
    }

    // Closes the screen by finishing the hosting activity
    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is not attached, so this click must arrive while
        // it is attached.
        fragment.requireActivity().finish();
    }
}
