/*
 * Fills three text views of the owner fragment from a HouseContent update: the sun content goes
 * into titleText, mercury into title1 and moon into title2.
 */
package app.horoscope.ui.section.location;

import androidx.lifecycle.Observer;

import app.databinding.ScrollableListBinding;
import app.di.api.HouseContent;

import kotlin.jvm.internal.Intrinsics;

public final class ForecastTextObserver implements Observer {
    public final FutureForecastFragment owner;

    public ForecastTextObserver(FutureForecastFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        FutureForecastFragment fragment = owner;
        HouseContent transit = (HouseContent) obj;
        // The binding is read again before each view is set. If it is null at any of the three
        // reads, the texts already set stay in place and the method throws
        // UninitializedPropertyAccessException naming binding.
        ScrollableListBinding bindingHolder = fragment.binding;
        if (bindingHolder != null) {
            bindingHolder.titleText.setText(transit.getSunContent());
            ScrollableListBinding bindingHolder2 = fragment.binding;
            if (bindingHolder2 != null) {
                bindingHolder2.title1.setText(transit.getMercuryContent());
                ScrollableListBinding bindingHolder3 = fragment.binding;
                if (bindingHolder3 != null) {
                    bindingHolder3.title2.setText(transit.getMoonContent());
                    return;
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


}
