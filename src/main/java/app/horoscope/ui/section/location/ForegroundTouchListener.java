/*
 * Touch listener that returns enabled for every event: true consumes all touches on the view, and
 * false lets the view handle them.
 */
package app.horoscope.ui.section.location;

import android.view.MotionEvent;
import android.view.View;

public final class ForegroundTouchListener implements View.OnTouchListener {
    public final boolean enabled;

    public ForegroundTouchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return enabled;
    }


}
