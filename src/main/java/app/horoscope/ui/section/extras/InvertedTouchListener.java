/*
 * Touch listener that returns the negation of mode: with mode false every touch is consumed, and
 * with mode true touches pass through.
 */
package app.horoscope.ui.section.extras;

import android.view.MotionEvent;
import android.view.View;

public final class InvertedTouchListener implements View.OnTouchListener {
    public final boolean mode;

    public InvertedTouchListener(boolean mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return !mode;
    }


}
