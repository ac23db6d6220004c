/*
 * Touch listener that returns locked for every event, so true consumes all touches on its view and
 * false passes them on.
 */
package app.horoscope.ui.section.extras;

import android.view.MotionEvent;
import android.view.View;

public final class FlagTouchListener implements View.OnTouchListener {
    public final boolean locked;

    public FlagTouchListener(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return locked;
    }


}
