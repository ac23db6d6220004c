/*
 * Shows the header item it receives in the host fragment's screen, putting its name in the title
 * text and its icon resource in the image. The binding is read from the host each time it is used,
 * and if it is null the observer throws UninitializedPropertyAccessException naming binding
 * instead of drawing anything.
 */
package app.horoscope.ui.main.section;

import androidx.lifecycle.Observer;

import app.databinding.SwitchScreenBinding;
import app.horoscope.ui.section.HoroscopeHeader;

import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HoroscopeContentObserver implements Observer {
    public final HoroscopesFragment host;

    public HoroscopeContentObserver(HoroscopesFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        HoroscopesFragment fragment = host;

        // The value must be a HoroscopeHeader.HeaderItem; any other type fails here with
        // ClassCastException.
        HoroscopeHeader.HeaderItem headerItem = (HoroscopeHeader.HeaderItem) value;

        SwitchScreenBinding bindingHolder = fragment.binding;

        if (bindingHolder != null) {
            bindingHolder.titleText.setText(headerItem.name);
            SwitchScreenBinding bindingHolder2 = fragment.binding;

            if (bindingHolder2 != null) {
                bindingHolder2.image.setImageResource(headerItem.iconRes);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }


}
